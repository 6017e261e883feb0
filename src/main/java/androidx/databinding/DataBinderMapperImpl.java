package androidx.databinding;

/**
 * The mapper the data-binding runtime creates by this name; it hands every lookup on to the app's
 * own mapper, which brings in the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.jalretia.iris.DataBinderMapperImpl());
  }
}
