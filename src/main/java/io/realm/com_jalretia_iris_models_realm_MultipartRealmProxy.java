/*
 * Maps the Multipart model onto one object of an embedded Realm type with sixteen persisted
 * columns, and supplies the static helpers that create, copy, insert and export such objects.
 * MultipartColumnInfo resolves each property to a native column key from the live schema. A proxy
 * receives that column info, its Realm and its row through the thread-local object context, which
 * newProxyInstance fills before calling the constructor and clears afterwards. Every accessor then
 * reads or writes that row directly, first checking that the Realm can still be used. Data comes
 * in from JSON, from unmanaged objects copied through OsObjectBuilder, or through insert paths
 * that write native columns without building proxies; createDetachedCopy goes the other way,
 * producing unmanaged objects.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jalretia.iris.models.realm.Multipart;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is an interface implementation which acts as the glue between
 * Java Model objects and the underlying native Realm engine.
 */
@SuppressWarnings("all")
public class com_jalretia_iris_models_realm_MultipartRealmProxy extends Multipart
    implements RealmObjectProxy, com_jalretia_iris_models_realm_MultipartRealmProxyInterface {

  /**
   * Holds the native column key of each Multipart property, looked up once per schema so the
   * accessors never resolve columns by name. One instance is shared by every proxy of this type in
   * a Realm, which is why it can be copied into a mutable or immutable form.
   */
  static final class MultipartColumnInfo extends ColumnInfo {
    /**
     * Each key is a long handle into the native table, valid only for the schema it was read from;
     * a key read from one schema must not be reused against another.
     */
    long objectIDColKey;
    long partColKey;
    long fileNameColKey;
    long contentTypeColKey;
    long sizeColKey;
    long contentColKey;
    long contentDispositionColKey;
    long bodyColKey;
    long contentIdColKey;
    long uploadIdColKey;
    long filePathColKey;
    long uploadProgressColKey;
    long uploadStatusColKey;
    long serverIdentifierColKey;
    long isSavedColKey;
    long replyForwardMailIdColKey;

    /**
     * Resolves all sixteen keys against the schema that was actually opened, so key values follow
     * the on-disk column layout rather than any fixed order written here.
     */
    MultipartColumnInfo(OsSchemaInfo schemaInfo) {
      // Sixteen is the number of persisted properties registered below and in
      // createExpectedObjectSchemaInfo; adding a property means raising it in all three places.
      super(16);
      // The schema is looked up by the internal class name, the same string that
      // getSimpleClassName and ClassNameHelper return.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Multipart");
      // addColumnDetails records the Java field name against the column name and returns the
      // column key; both names are identical for every property here, so no renamed columns exist.
      this.objectIDColKey = addColumnDetails("objectID", "objectID", objectSchemaInfo);
      this.partColKey = addColumnDetails("part", "part", objectSchemaInfo);
      this.fileNameColKey = addColumnDetails("fileName", "fileName", objectSchemaInfo);
      this.contentTypeColKey = addColumnDetails("contentType", "contentType", objectSchemaInfo);
      this.sizeColKey = addColumnDetails("size", "size", objectSchemaInfo);
      this.contentColKey = addColumnDetails("content", "content", objectSchemaInfo);
      this.contentDispositionColKey = addColumnDetails("contentDisposition", "contentDisposition", objectSchemaInfo);
      this.bodyColKey = addColumnDetails("body", "body", objectSchemaInfo);
      this.contentIdColKey = addColumnDetails("contentId", "contentId", objectSchemaInfo);
      this.uploadIdColKey = addColumnDetails("uploadId", "uploadId", objectSchemaInfo);
      this.filePathColKey = addColumnDetails("filePath", "filePath", objectSchemaInfo);
      this.uploadProgressColKey = addColumnDetails("uploadProgress", "uploadProgress", objectSchemaInfo);
      this.uploadStatusColKey = addColumnDetails("uploadStatus", "uploadStatus", objectSchemaInfo);
      this.serverIdentifierColKey = addColumnDetails("serverIdentifier", "serverIdentifier", objectSchemaInfo);
      this.isSavedColKey = addColumnDetails("isSaved", "isSaved", objectSchemaInfo);
      this.replyForwardMailIdColKey = addColumnDetails("replyForwardMailId", "replyForwardMailId", objectSchemaInfo);
    }

    /**
     * Copy constructor used by copy(boolean); the base class copies its own bookkeeping and the
     * mutable flag, while the subclass keys are copied by the next line.
     */
    MultipartColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      // The base constructor cannot know the key fields of this subclass, so without this call
      // every key in the copy would stay zero and point at the wrong column.
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      // Returns a fresh instance rather than this one, so a caller may change the copy without
      // touching the info the proxies already hold.
      return new MultipartColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      // Both arguments are cast to this class, so passing column info of another model type throws
      // ClassCastException.
      final MultipartColumnInfo src = (MultipartColumnInfo) rawSrc;
      final MultipartColumnInfo dst = (MultipartColumnInfo) rawDst;
      // Every key field must be listed here; a property added to the class but left out of this
      // list would keep a stale key in copies.
      dst.objectIDColKey = src.objectIDColKey;
      dst.partColKey = src.partColKey;
      dst.fileNameColKey = src.fileNameColKey;
      dst.contentTypeColKey = src.contentTypeColKey;
      dst.sizeColKey = src.sizeColKey;
      dst.contentColKey = src.contentColKey;
      dst.contentDispositionColKey = src.contentDispositionColKey;
      dst.bodyColKey = src.bodyColKey;
      dst.contentIdColKey = src.contentIdColKey;
      dst.uploadIdColKey = src.uploadIdColKey;
      dst.filePathColKey = src.filePathColKey;
      dst.uploadProgressColKey = src.uploadProgressColKey;
      dst.uploadStatusColKey = src.uploadStatusColKey;
      dst.serverIdentifierColKey = src.serverIdentifierColKey;
      dst.isSavedColKey = src.isSavedColKey;
      dst.replyForwardMailIdColKey = src.replyForwardMailIdColKey;
    }
  }

  private static final String NO_ALIAS = "";
  /**
   * Built once when the class is initialised and then shared, so repeated schema checks reuse a
   * single description object.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
  /**
   * Set only by realm$injectObjectContext; until then every accessor would fail with
   * NullPointerException.
   */
  private MultipartColumnInfo columnInfo;
  /**
   * Holds this proxy's Realm, row, default-value mode and excluded fields; it is null until
   * realm$injectObjectContext runs.
   */
  private ProxyState<Multipart> proxyState;

  /**
   * Relies on proxyState having been set by realm$injectObjectContext before this body runs,
   * otherwise this line throws NullPointerException. Until setConstructionFinished is called the
   * setters take their under-construction branch.
   */
  com_jalretia_iris_models_realm_MultipartRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Makes injection happen only once: if the state already exists, a second call keeps the first
    // realm and row instead of reading whatever the thread-local context holds now.
    if (this.proxyState != null) {
      return;
    }
    // Reads the per-thread context that newProxyInstance filled just before constructing this
    // proxy; it must still be set when construction reaches this point.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (MultipartColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<Multipart>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // newProxyInstance passes false here, which makes every setter called during construction
    // return without writing, so values assigned by the model's own constructor cannot overwrite
    // data already stored in the row.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$objectID() {
    // checkIfValid throws if the Realm has been closed or is used from a thread other than its
    // own, so a stale proxy fails here instead of reading freed native memory.
    proxyState.getRealm$realm().checkIfValid();
    // A null string column comes back as a Java null, so no separate isNull test is needed for
    // string properties.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.objectIDColKey);
  }

  @Override
  public void realmSet$objectID(String value) {
    // During construction the write goes through the Table with the default flag set to true,
    // marking it as a default value rather than an ordinary change; the object key pins it to this
    // proxy's row.
    if (proxyState.isUnderConstruction()) {
      // With default values refused, any assignment during construction is dropped without error.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.objectIDColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.objectIDColKey, row.getObjectKey(), value, true);
      return;
    }
    // After construction the setter behaves like a normal managed write and must run inside a
    // write transaction of the owning Realm.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      // Null is written as an explicit null, which the column accepts because every property
      // except body is declared nullable.
      proxyState.getRow$realm().setNull(columnInfo.objectIDColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.objectIDColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$part() {
    proxyState.getRealm$realm().checkIfValid();
    // Same read pattern as objectID, applied to the part column.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.partColKey);
  }

  @Override
  public void realmSet$part(String value) {
    // Same two-phase write as objectID: default-value writes while under construction, checked row
    // writes afterwards.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.partColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.partColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.partColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.partColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$fileName() {
    proxyState.getRealm$realm().checkIfValid();
    // Reads the fileName column; null means the column holds null.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fileNameColKey);
  }

  @Override
  public void realmSet$fileName(String value) {
    // Writes follow the objectID pattern, applied to the fileName column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.fileNameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.fileNameColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.fileNameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.fileNameColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$contentType() {
    proxyState.getRealm$realm().checkIfValid();
    // Reads the contentType column the same way as the other string properties.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contentTypeColKey);
  }

  @Override
  public void realmSet$contentType(String value) {
    // Same construction-time and checked write paths as the other string setters.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.contentTypeColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.contentTypeColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.contentTypeColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.contentTypeColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public Long realmGet$size() {
    proxyState.getRealm$realm().checkIfValid();
    // The isNull test comes first so a stored null is returned as null instead of being read as a
    // number.
    if (proxyState.getRow$realm().isNull(columnInfo.sizeColKey)) {
      return null;
    }
    // The stored 64-bit value is boxed into a Long without narrowing, so any long value
    // round-trips unchanged.
    return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.sizeColKey);
  }

  @Override
  public void realmSet$size(Long value) {
    // Writes use setLong with the Long auto-unboxed; a null value takes the setNull branch before
    // unboxing could throw.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.sizeColKey, row.getObjectKey(), true);
        return;
      }
      // Under construction a non-null size is written as a default value; for example 2048 is
      // stored as the long 2048 with the default flag set.
      row.getTable().setLong(columnInfo.sizeColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.sizeColKey);
      return;
    }
    proxyState.getRow$realm().setLong(columnInfo.sizeColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$content() {
    proxyState.getRealm$realm().checkIfValid();
    // Reads the content column; null and empty string stay distinct because null is stored as
    // null.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contentColKey);
  }

  @Override
  public void realmSet$content(String value) {
    // Follows the objectID pattern for the content column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.contentColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.contentColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.contentColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.contentColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$contentDisposition() {
    proxyState.getRealm$realm().checkIfValid();
    // Reads the contentDisposition column as a nullable string.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contentDispositionColKey);
  }

  @Override
  public void realmSet$contentDisposition(String value) {
    // Same write pattern as the other string setters, on the contentDisposition column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.contentDispositionColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.contentDispositionColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.contentDispositionColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.contentDispositionColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$body() {
    proxyState.getRealm$realm().checkIfValid();
    // The row returns a primitive boolean; the cast only restates its type.
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.bodyColKey);
  }

  @Override
  public void realmSet$body(boolean value) {
    // No null branch is needed because a primitive boolean can never be null.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // During construction the value is written as a default; after construction the checked row
      // write below is used.
      row.getTable().setBoolean(columnInfo.bodyColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.bodyColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$contentId() {
    proxyState.getRealm$realm().checkIfValid();
    // Reads the contentId column as a nullable string.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contentIdColKey);
  }

  @Override
  public void realmSet$contentId(String value) {
    // Same write pattern as objectID, on the contentId column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.contentIdColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.contentIdColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.contentIdColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.contentIdColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$uploadId() {
    proxyState.getRealm$realm().checkIfValid();
    // Reads the uploadId column as a nullable string.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uploadIdColKey);
  }

  @Override
  public void realmSet$uploadId(String value) {
    // Same write pattern as objectID, on the uploadId column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.uploadIdColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.uploadIdColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.uploadIdColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.uploadIdColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$filePath() {
    proxyState.getRealm$realm().checkIfValid();
    // Reads the filePath column as a nullable string.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.filePathColKey);
  }

  @Override
  public void realmSet$filePath(String value) {
    // Same write pattern as objectID, on the filePath column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.filePathColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.filePathColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.filePathColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.filePathColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public Integer realmGet$uploadProgress() {
    proxyState.getRealm$realm().checkIfValid();
    // Checks for null first, as with size, because the Integer result must be null when the column
    // holds null.
    if (proxyState.getRow$realm().isNull(columnInfo.uploadProgressColKey)) {
      return null;
    }
    // The column stores 64 bits but the result is narrowed to int; a stored 4294967297 comes back
    // as 1, so only values in int range round-trip exactly.
    return (int) proxyState.getRow$realm().getLong(columnInfo.uploadProgressColKey);
  }

  @Override
  public void realmSet$uploadProgress(Integer value) {
    // The Integer is widened to long when written, so every int value fits the column without
    // loss.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.uploadProgressColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setLong(columnInfo.uploadProgressColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.uploadProgressColKey);
      return;
    }
    proxyState.getRow$realm().setLong(columnInfo.uploadProgressColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public Integer realmGet$uploadStatus() {
    proxyState.getRealm$realm().checkIfValid();
    // Same null-aware read as uploadProgress, with the same narrowing to int.
    if (proxyState.getRow$realm().isNull(columnInfo.uploadStatusColKey)) {
      return null;
    }
    return (int) proxyState.getRow$realm().getLong(columnInfo.uploadStatusColKey);
  }

  @Override
  public void realmSet$uploadStatus(Integer value) {
    // Same widening write as uploadProgress, on the uploadStatus column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.uploadStatusColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setLong(columnInfo.uploadStatusColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.uploadStatusColKey);
      return;
    }
    proxyState.getRow$realm().setLong(columnInfo.uploadStatusColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$serverIdentifier() {
    proxyState.getRealm$realm().checkIfValid();
    // Reads the serverIdentifier column as a nullable string.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.serverIdentifierColKey);
  }

  @Override
  public void realmSet$serverIdentifier(String value) {
    // Same write pattern as objectID, on the serverIdentifier column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.serverIdentifierColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.serverIdentifierColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.serverIdentifierColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.serverIdentifierColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public Boolean realmGet$isSaved() {
    proxyState.getRealm$realm().checkIfValid();
    // Unlike body, isSaved is a nullable Boolean column, so a stored null is reported as null
    // rather than false.
    if (proxyState.getRow$realm().isNull(columnInfo.isSavedColKey)) {
      return null;
    }
    return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSavedColKey);
  }

  @Override
  public void realmSet$isSaved(Boolean value) {
    // A null Boolean takes the setNull branch; otherwise the value is unboxed and written as a
    // boolean.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.isSavedColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setBoolean(columnInfo.isSavedColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.isSavedColKey);
      return;
    }
    proxyState.getRow$realm().setBoolean(columnInfo.isSavedColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$replyForwardMailId() {
    proxyState.getRealm$realm().checkIfValid();
    // Reads the replyForwardMailId column as a nullable string.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.replyForwardMailIdColKey);
  }

  @Override
  public void realmSet$replyForwardMailId(String value) {
    // Same write pattern as objectID, on the replyForwardMailId column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.replyForwardMailIdColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.replyForwardMailIdColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.replyForwardMailIdColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.replyForwardMailIdColKey, value);
  }

  /**
   * Describes the schema this class expects: an embedded type with sixteen persisted and no
   * computed properties. The last three flags of each property are primary key, indexed and
   * required; no property is a primary key or indexed, and only body is required, which matches it
   * being the only primitive accessor.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Multipart", true, 16, 0);
    builder.addPersistedProperty("", "objectID", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "part", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "fileName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "contentType", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "size", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("", "content", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "contentDisposition", RealmFieldType.STRING, false, false, false);
    // The final true marks body as required, which is why both JSON readers refuse a null for it
    // and why the insert paths always write it.
    builder.addPersistedProperty("", "body", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("", "contentId", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "uploadId", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "filePath", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "uploadProgress", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("", "uploadStatus", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("", "serverIdentifier", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "isSaved", RealmFieldType.BOOLEAN, false, false, false);
    builder.addPersistedProperty("", "replyForwardMailId", RealmFieldType.STRING, false, false, false);
    // Property order here sets the order of the description only; column keys are still read from
    // the opened schema by MultipartColumnInfo.
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    // Returns the single instance built at class initialisation rather than building a new one per
    // call.
    return expectedObjectSchemaInfo;
  }

  public static MultipartColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    // Called with the schema of an opened Realm; the keys it returns are only valid for that
    // schema.
    return new MultipartColumnInfo(schemaInfo);
  }

  /**
   * Creates a new embedded Multipart under the given parent property and fills it from the JSON
   * object. Only keys present in the JSON are written; an absent key leaves the column as the new
   * object holds it, while an explicit JSON null sets the column to null. Must be called inside a
   * write transaction.
   */
  public static Multipart createOrUpdateEmbeddedUsingJsonObject(Realm realm,
      RealmModel parentObject, String parentProperty, JSONObject json, boolean update) throws
      JSONException {
    List<String> excludeFields = Collections.<String> emptyList();
    // The object is created and attached to the parent before any JSON key is read, so an
    // exception from a later key happens after it already exists in the Realm.
    Multipart obj = realm.createEmbeddedObject(Multipart.class, parentObject, parentProperty);
    // The returned object is a managed proxy, so each setter below writes straight into the new
    // row.
    com_jalretia_iris_models_realm_MultipartRealmProxyInterface objProxy = (com_jalretia_iris_models_realm_MultipartRealmProxyInterface) obj;
    // has and isNull are checked separately: has tells whether to touch the column at all, isNull
    // whether to write null or a value.
    if (json.has("objectID")) {
      if (json.isNull("objectID")) {
        objProxy.realmSet$objectID(null);
      } else {
        objProxy.realmSet$objectID((String) json.getString("objectID"));
      }
    }
    if (json.has("part")) {
      if (json.isNull("part")) {
        objProxy.realmSet$part(null);
      } else {
        objProxy.realmSet$part((String) json.getString("part"));
      }
    }
    if (json.has("fileName")) {
      if (json.isNull("fileName")) {
        objProxy.realmSet$fileName(null);
      } else {
        objProxy.realmSet$fileName((String) json.getString("fileName"));
      }
    }
    if (json.has("contentType")) {
      if (json.isNull("contentType")) {
        objProxy.realmSet$contentType(null);
      } else {
        objProxy.realmSet$contentType((String) json.getString("contentType"));
      }
    }
    if (json.has("size")) {
      if (json.isNull("size")) {
        objProxy.realmSet$size(null);
      } else {
        // getLong throws JSONException when the value cannot be read as a number, which aborts the
        // whole import.
        objProxy.realmSet$size((long) json.getLong("size"));
      }
    }
    if (json.has("content")) {
      if (json.isNull("content")) {
        objProxy.realmSet$content(null);
      } else {
        objProxy.realmSet$content((String) json.getString("content"));
      }
    }
    if (json.has("contentDisposition")) {
      if (json.isNull("contentDisposition")) {
        objProxy.realmSet$contentDisposition(null);
      } else {
        objProxy.realmSet$contentDisposition((String) json.getString("contentDisposition"));
      }
    }
    if (json.has("body")) {
      if (json.isNull("body")) {
        // body is required, so a JSON null is rejected with IllegalArgumentException instead of
        // being stored; a missing body key is simply not written.
        throw new IllegalArgumentException("Trying to set non-nullable field 'body' to null.");
      } else {
        objProxy.realmSet$body((boolean) json.getBoolean("body"));
      }
    }
    if (json.has("contentId")) {
      if (json.isNull("contentId")) {
        objProxy.realmSet$contentId(null);
      } else {
        objProxy.realmSet$contentId((String) json.getString("contentId"));
      }
    }
    if (json.has("uploadId")) {
      if (json.isNull("uploadId")) {
        objProxy.realmSet$uploadId(null);
      } else {
        objProxy.realmSet$uploadId((String) json.getString("uploadId"));
      }
    }
    if (json.has("filePath")) {
      if (json.isNull("filePath")) {
        objProxy.realmSet$filePath(null);
      } else {
        objProxy.realmSet$filePath((String) json.getString("filePath"));
      }
    }
    if (json.has("uploadProgress")) {
      if (json.isNull("uploadProgress")) {
        objProxy.realmSet$uploadProgress(null);
      } else {
        // getInt yields an int, which the setter then widens to the 64-bit column.
        objProxy.realmSet$uploadProgress((int) json.getInt("uploadProgress"));
      }
    }
    if (json.has("uploadStatus")) {
      if (json.isNull("uploadStatus")) {
        objProxy.realmSet$uploadStatus(null);
      } else {
        objProxy.realmSet$uploadStatus((int) json.getInt("uploadStatus"));
      }
    }
    if (json.has("serverIdentifier")) {
      if (json.isNull("serverIdentifier")) {
        objProxy.realmSet$serverIdentifier(null);
      } else {
        objProxy.realmSet$serverIdentifier((String) json.getString("serverIdentifier"));
      }
    }
    if (json.has("isSaved")) {
      if (json.isNull("isSaved")) {
        objProxy.realmSet$isSaved(null);
      } else {
        // A non-null isSaved is read as a primitive boolean and boxed for the setter.
        objProxy.realmSet$isSaved((boolean) json.getBoolean("isSaved"));
      }
    }
    if (json.has("replyForwardMailId")) {
      if (json.isNull("replyForwardMailId")) {
        objProxy.realmSet$replyForwardMailId(null);
      } else {
        objProxy.realmSet$replyForwardMailId((String) json.getString("replyForwardMailId"));
      }
    }
    // The same managed proxy created above is returned, already attached to the parent.
    return obj;
  }

  /**
   * Reads one JSON object from the stream into a new unmanaged Multipart that is not yet stored in
   * any Realm; the caller must copy it in to persist it. Keys are handled in stream order and
   * unrecognised names are skipped. A repeated key is applied again, so its last value wins.
   */
  @SuppressWarnings("cast")
  public static Multipart createUsingJsonStream(Realm realm, JsonReader reader) throws
      IOException {
    // A plain model instance, so the setters below change only the Java object and touch no native
    // row.
    Multipart obj = new Multipart();
    com_jalretia_iris_models_realm_MultipartRealmProxyInterface objProxy = (com_jalretia_iris_models_realm_MultipartRealmProxyInterface) obj;
    // The stream must be positioned at the start of an object; otherwise beginObject throws.
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("objectID")) {
        // A null token has to be consumed with skipValue before moving on, or the next nextName
        // call would find the null still waiting and fail.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$objectID(null);
        } else {
          objProxy.realmSet$objectID((String) reader.nextString());
        }
      } else if (name.equals("part")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$part(null);
        } else {
          objProxy.realmSet$part((String) reader.nextString());
        }
      } else if (name.equals("fileName")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$fileName(null);
        } else {
          objProxy.realmSet$fileName((String) reader.nextString());
        }
      } else if (name.equals("contentType")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$contentType(null);
        } else {
          objProxy.realmSet$contentType((String) reader.nextString());
        }
      } else if (name.equals("size")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$size(null);
        } else {
          // nextLong also accepts a JSON string holding a number, for example "2048"; anything
          // that cannot be read as a long throws.
          objProxy.realmSet$size((long) reader.nextLong());
        }
      } else if (name.equals("content")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$content(null);
        } else {
          objProxy.realmSet$content((String) reader.nextString());
        }
      } else if (name.equals("contentDisposition")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$contentDisposition(null);
        } else {
          objProxy.realmSet$contentDisposition((String) reader.nextString());
        }
      } else if (name.equals("body")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          // The null is consumed first and then the import aborts, because body is a required
          // column.
          throw new IllegalArgumentException("Trying to set non-nullable field 'body' to null.");
        } else {
          objProxy.realmSet$body((boolean) reader.nextBoolean());
        }
      } else if (name.equals("contentId")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$contentId(null);
        } else {
          objProxy.realmSet$contentId((String) reader.nextString());
        }
      } else if (name.equals("uploadId")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$uploadId(null);
        } else {
          objProxy.realmSet$uploadId((String) reader.nextString());
        }
      } else if (name.equals("filePath")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$filePath(null);
        } else {
          objProxy.realmSet$filePath((String) reader.nextString());
        }
      } else if (name.equals("uploadProgress")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$uploadProgress(null);
        } else {
          // nextInt throws when the value does not fit an int, so an oversized uploadProgress
          // aborts the read.
          objProxy.realmSet$uploadProgress((int) reader.nextInt());
        }
      } else if (name.equals("uploadStatus")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$uploadStatus(null);
        } else {
          objProxy.realmSet$uploadStatus((int) reader.nextInt());
        }
      } else if (name.equals("serverIdentifier")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$serverIdentifier(null);
        } else {
          objProxy.realmSet$serverIdentifier((String) reader.nextString());
        }
      } else if (name.equals("isSaved")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$isSaved(null);
        } else {
          objProxy.realmSet$isSaved((boolean) reader.nextBoolean());
        }
      } else if (name.equals("replyForwardMailId")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$replyForwardMailId(null);
        } else {
          objProxy.realmSet$replyForwardMailId((String) reader.nextString());
        }
      } else {
        // skipValue discards the whole value of an unknown name, including any nested object or
        // array, so extra fields in the input are tolerated.
        reader.skipValue();
      }
    }
    // Consumes the closing brace so the reader is left just after this object, ready for the
    // caller's next token.
    reader.endObject();
    return obj;
  }

  /**
   * Creates a proxy bound to an existing row by publishing the realm, row and column info on the
   * thread-local context for the constructor to pick up. The context is cleared straight after, so
   * a later construction on the same thread cannot pick up this row by mistake.
   */
  static com_jalretia_iris_models_realm_MultipartRealmProxy newProxyInstance(BaseRealm realm,
      Row row) {
    // Default values are not accepted while the proxy is being built
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The false argument turns off default values, and the empty list excludes no fields.
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(Multipart.class), false, Collections.<String>emptyList());
    io.realm.com_jalretia_iris_models_realm_MultipartRealmProxy obj = new io.realm.com_jalretia_iris_models_realm_MultipartRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Decides whether the source object needs copying. A live managed object from the same Realm
   * file is returned as is, one from a Realm on another thread is rejected, and anything else,
   * such as an unmanaged or frozen object, goes through the cache and then copy.
   */
  public static Multipart copyOrUpdate(Realm realm, MultipartColumnInfo columnInfo,
      Multipart object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // Frozen objects skip this branch even when they are managed, so they are always copied
    // instead of returned directly.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      // Live managed objects cannot cross threads, so copying from a Realm on another thread
      // throws before any row is read.
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other"
            + " threads cannot be copied into this Realm instance.");
      }
      // Same file means the object is already stored here, so no copy is made; a managed object
      // from a different file on the same thread falls through and is copied.
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps sources already copied during this operation to their new proxies, so an
    // object reached twice yields one copy.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (Multipart) cachedRealmObject;
    }

    return copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Copies every field of the source into a new row built in one native call, then wraps the row
   * in a proxy. The cache is checked first and filled last, so the same source object is never
   * copied twice within one operation.
   */
  public static Multipart copy(Realm realm, MultipartColumnInfo columnInfo,
      Multipart newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (Multipart) cachedRealmObject;
    }

    com_jalretia_iris_models_realm_MultipartRealmProxyInterface realmObjectSource = (com_jalretia_iris_models_realm_MultipartRealmProxyInterface) newObject;

    Table table = realm.getTable(Multipart.class);
    // The import flags go to the builder unchanged, so they decide how it treats the values added
    // below.
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addString(columnInfo.objectIDColKey, realmObjectSource.realmGet$objectID());
    builder.addString(columnInfo.partColKey, realmObjectSource.realmGet$part());
    builder.addString(columnInfo.fileNameColKey, realmObjectSource.realmGet$fileName());
    builder.addString(columnInfo.contentTypeColKey, realmObjectSource.realmGet$contentType());
    // A null Long is recorded as null by the builder; nullable properties keep null through the
    // copy.
    builder.addInteger(columnInfo.sizeColKey, realmObjectSource.realmGet$size());
    builder.addString(columnInfo.contentColKey, realmObjectSource.realmGet$content());
    builder.addString(columnInfo.contentDispositionColKey, realmObjectSource.realmGet$contentDisposition());
    // The primitive body value is boxed here, so it is never null.
    builder.addBoolean(columnInfo.bodyColKey, realmObjectSource.realmGet$body());
    builder.addString(columnInfo.contentIdColKey, realmObjectSource.realmGet$contentId());
    builder.addString(columnInfo.uploadIdColKey, realmObjectSource.realmGet$uploadId());
    builder.addString(columnInfo.filePathColKey, realmObjectSource.realmGet$filePath());
    builder.addInteger(columnInfo.uploadProgressColKey, realmObjectSource.realmGet$uploadProgress());
    builder.addInteger(columnInfo.uploadStatusColKey, realmObjectSource.realmGet$uploadStatus());
    builder.addString(columnInfo.serverIdentifierColKey, realmObjectSource.realmGet$serverIdentifier());
    builder.addBoolean(columnInfo.isSavedColKey, realmObjectSource.realmGet$isSaved());
    builder.addString(columnInfo.replyForwardMailIdColKey, realmObjectSource.realmGet$replyForwardMailId());

    // Create the underlying object and cache it
    UncheckedRow row = builder.createNewObject();
    // The fresh row is wrapped with default values refused, so constructing the proxy cannot alter
    // the values just written.
    io.realm.com_jalretia_iris_models_realm_MultipartRealmProxy realmObjectCopy = newProxyInstance(realm, row);
    // Keyed by the source object, so later lookups for the same source return this copy.
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * Fast insert path that writes straight to native columns without building a proxy. It returns
   * the key of the new embedded row under the parent given by parentObjectKey and parentColumnKey,
   * or the existing key of an object already managed by this same realm file.
   */
  public static long insert(Realm realm, Table table, long parentObjectKey, long parentColumnKey,
      Multipart object, Map<RealmModel, Long> cache) {
    // A live managed object from the same Realm file already has a row, so its key is returned
    // without writing anything.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    // The table pointer and column info are fetched from the realm once, so each setter below is a
    // direct native call.
    Table realmTable = realm.getTable(Multipart.class);
    long realmNativePtr = realmTable.getNativePtr();
    MultipartColumnInfo columnInfo = (MultipartColumnInfo) realm.getSchema().getColumnInfo(Multipart.class);
    // Creates an empty embedded row owned by the given parent object and property; its key
    // addresses every write below.
    long objKey = OsObject.createEmbeddedObject(table, parentObjectKey, parentColumnKey);
    // Recorded before the fields are written, so the object maps to its key from this point on.
    cache.put(object, objKey);
    com_jalretia_iris_models_realm_MultipartRealmProxyInterface objectSource = (com_jalretia_iris_models_realm_MultipartRealmProxyInterface) object;
    // Null values are skipped, leaving the column of the new row as it was created.
    String realmGet$objectID = objectSource.realmGet$objectID();
    if (realmGet$objectID != null) {
      Table.nativeSetString(realmNativePtr, columnInfo.objectIDColKey, objKey, realmGet$objectID, false);
    }
    String realmGet$part = objectSource.realmGet$part();
    if (realmGet$part != null) {
      Table.nativeSetString(realmNativePtr, columnInfo.partColKey, objKey, realmGet$part, false);
    }
    String realmGet$fileName = objectSource.realmGet$fileName();
    if (realmGet$fileName != null) {
      Table.nativeSetString(realmNativePtr, columnInfo.fileNameColKey, objKey, realmGet$fileName, false);
    }
    String realmGet$contentType = objectSource.realmGet$contentType();
    if (realmGet$contentType != null) {
      Table.nativeSetString(realmNativePtr, columnInfo.contentTypeColKey, objKey, realmGet$contentType, false);
    }
    Long realmGet$size = objectSource.realmGet$size();
    if (realmGet$size != null) {
      Table.nativeSetLong(realmNativePtr, columnInfo.sizeColKey, objKey, realmGet$size, false);
    }
    String realmGet$content = objectSource.realmGet$content();
    if (realmGet$content != null) {
      Table.nativeSetString(realmNativePtr, columnInfo.contentColKey, objKey, realmGet$content, false);
    }
    String realmGet$contentDisposition = objectSource.realmGet$contentDisposition();
    if (realmGet$contentDisposition != null) {
      Table.nativeSetString(realmNativePtr, columnInfo.contentDispositionColKey, objKey, realmGet$contentDisposition, false);
    }
    // body is written unconditionally because it is a required primitive with no null case.
    Table.nativeSetBoolean(realmNativePtr, columnInfo.bodyColKey, objKey, objectSource.realmGet$body(), false);
    String realmGet$contentId = objectSource.realmGet$contentId();
    if (realmGet$contentId != null) {
      Table.nativeSetString(realmNativePtr, columnInfo.contentIdColKey, objKey, realmGet$contentId, false);
    }
    String realmGet$uploadId = objectSource.realmGet$uploadId();
    if (realmGet$uploadId != null) {
      Table.nativeSetString(realmNativePtr, columnInfo.uploadIdColKey, objKey, realmGet$uploadId, false);
    }
    String realmGet$filePath = objectSource.realmGet$filePath();
    if (realmGet$filePath != null) {
      Table.nativeSetString(realmNativePtr, columnInfo.filePathColKey, objKey, realmGet$filePath, false);
    }
    Integer realmGet$uploadProgress = objectSource.realmGet$uploadProgress();
    if (realmGet$uploadProgress != null) {
      Table.nativeSetLong(realmNativePtr, columnInfo.uploadProgressColKey, objKey, realmGet$uploadProgress, false);
    }
    Integer realmGet$uploadStatus = objectSource.realmGet$uploadStatus();
    if (realmGet$uploadStatus != null) {
      Table.nativeSetLong(realmNativePtr, columnInfo.uploadStatusColKey, objKey, realmGet$uploadStatus, false);
    }
    String realmGet$serverIdentifier = objectSource.realmGet$serverIdentifier();
    if (realmGet$serverIdentifier != null) {
      Table.nativeSetString(realmNativePtr, columnInfo.serverIdentifierColKey, objKey, realmGet$serverIdentifier, false);
    }
    Boolean realmGet$isSaved = objectSource.realmGet$isSaved();
    if (realmGet$isSaved != null) {
      Table.nativeSetBoolean(realmNativePtr, columnInfo.isSavedColKey, objKey, realmGet$isSaved, false);
    }
    String realmGet$replyForwardMailId = objectSource.realmGet$replyForwardMailId();
    if (realmGet$replyForwardMailId != null) {
      Table.nativeSetString(realmNativePtr, columnInfo.replyForwardMailIdColKey, objKey, realmGet$replyForwardMailId, false);
    }
    // The returned key identifies the new embedded row, or the existing row when the early return
    // above was taken.
    return objKey;
  }

  /**
   * Bulk form of insert: each object from the iterator gets a new embedded row under the same
   * parent and property. Table pointer and column info are fetched once before the loop instead of
   * once per object.
   */
  public static void insert(Realm realm, Table table, long parentObjectKey, long parentColumnKey,
      Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table realmTable = realm.getTable(Multipart.class);
    long realmNativePtr = realmTable.getNativePtr();
    MultipartColumnInfo columnInfo = (MultipartColumnInfo) realm.getSchema().getColumnInfo(Multipart.class);
    // Declared outside the loop, but reassigned at the start of every iteration.
    Multipart object = null;
    while (objects.hasNext()) {
      object = (Multipart) objects.next();
      // Objects already in the cache are skipped, so an object appearing twice in the iterator is
      // inserted once.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy proxy = (RealmObjectProxy) object;
        if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          // A managed object from this Realm file is recorded with its existing key and no new row
          // is created.
          cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
      }
      // Every other object gets its own embedded row under the same parent object and property.
      long objKey = OsObject.createEmbeddedObject(table, parentObjectKey, parentColumnKey);
      cache.put(object, objKey);
      com_jalretia_iris_models_realm_MultipartRealmProxyInterface objectSource = (com_jalretia_iris_models_realm_MultipartRealmProxyInterface) object;
      // Null values are skipped here as in the single-object insert, so each column is written
      // only when the value exists.
      String realmGet$objectID = objectSource.realmGet$objectID();
      if (realmGet$objectID != null) {
        Table.nativeSetString(realmNativePtr, columnInfo.objectIDColKey, objKey, realmGet$objectID, false);
      }
      String realmGet$part = objectSource.realmGet$part();
      if (realmGet$part != null) {
        Table.nativeSetString(realmNativePtr, columnInfo.partColKey, objKey, realmGet$part, false);
      }
      String realmGet$fileName = objectSource.realmGet$fileName();
      if (realmGet$fileName != null) {
        Table.nativeSetString(realmNativePtr, columnInfo.fileNameColKey, objKey, realmGet$fileName, false);
      }
      String realmGet$contentType = objectSource.realmGet$contentType();
      if (realmGet$contentType != null) {
        Table.nativeSetString(realmNativePtr, columnInfo.contentTypeColKey, objKey, realmGet$contentType, false);
      }
      Long realmGet$size = objectSource.realmGet$size();
      if (realmGet$size != null) {
        Table.nativeSetLong(realmNativePtr, columnInfo.sizeColKey, objKey, realmGet$size, false);
      }
      String realmGet$content = objectSource.realmGet$content();
      if (realmGet$content != null) {
        Table.nativeSetString(realmNativePtr, columnInfo.contentColKey, objKey, realmGet$content, false);
      }
      String realmGet$contentDisposition = objectSource.realmGet$contentDisposition();
      if (realmGet$contentDisposition != null) {
        Table.nativeSetString(realmNativePtr, columnInfo.contentDispositionColKey, objKey, realmGet$contentDisposition, false);
      }
      // body is always written, as it cannot be null.
      Table.nativeSetBoolean(realmNativePtr, columnInfo.bodyColKey, objKey, objectSource.realmGet$body(), false);
      String realmGet$contentId = objectSource.realmGet$contentId();
      if (realmGet$contentId != null) {
        Table.nativeSetString(realmNativePtr, columnInfo.contentIdColKey, objKey, realmGet$contentId, false);
      }
      String realmGet$uploadId = objectSource.realmGet$uploadId();
      if (realmGet$uploadId != null) {
        Table.nativeSetString(realmNativePtr, columnInfo.uploadIdColKey, objKey, realmGet$uploadId, false);
      }
      String realmGet$filePath = objectSource.realmGet$filePath();
      if (realmGet$filePath != null) {
        Table.nativeSetString(realmNativePtr, columnInfo.filePathColKey, objKey, realmGet$filePath, false);
      }
      Integer realmGet$uploadProgress = objectSource.realmGet$uploadProgress();
      if (realmGet$uploadProgress != null) {
        Table.nativeSetLong(realmNativePtr, columnInfo.uploadProgressColKey, objKey, realmGet$uploadProgress, false);
      }
      Integer realmGet$uploadStatus = objectSource.realmGet$uploadStatus();
      if (realmGet$uploadStatus != null) {
        Table.nativeSetLong(realmNativePtr, columnInfo.uploadStatusColKey, objKey, realmGet$uploadStatus, false);
      }
      String realmGet$serverIdentifier = objectSource.realmGet$serverIdentifier();
      if (realmGet$serverIdentifier != null) {
        Table.nativeSetString(realmNativePtr, columnInfo.serverIdentifierColKey, objKey, realmGet$serverIdentifier, false);
      }
      Boolean realmGet$isSaved = objectSource.realmGet$isSaved();
      if (realmGet$isSaved != null) {
        Table.nativeSetBoolean(realmNativePtr, columnInfo.isSavedColKey, objKey, realmGet$isSaved, false);
      }
      String realmGet$replyForwardMailId = objectSource.realmGet$replyForwardMailId();
      if (realmGet$replyForwardMailId != null) {
        Table.nativeSetString(realmNativePtr, columnInfo.replyForwardMailIdColKey, objKey, realmGet$replyForwardMailId, false);
      }
    }
  }

  /**
   * Same flow as the single-object insert, except that a null value is written explicitly as null
   * instead of being skipped, so every column of the new row is set.
   */
  public static long insertOrUpdate(Realm realm, Table table, long parentObjectKey,
      long parentColumnKey, Multipart object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      // A live managed object from the same file is returned by its existing key; none of its
      // fields are rewritten.
      if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table realmTable = realm.getTable(Multipart.class);
    long realmNativePtr = realmTable.getNativePtr();
    MultipartColumnInfo columnInfo = (MultipartColumnInfo) realm.getSchema().getColumnInfo(Multipart.class);
    // A new embedded row is created even on this path, so each call attaches a fresh child under
    // the parent.
    long objKey = OsObject.createEmbeddedObject(table, parentObjectKey, parentColumnKey);
    cache.put(object, objKey);
    com_jalretia_iris_models_realm_MultipartRealmProxyInterface objectSource = (com_jalretia_iris_models_realm_MultipartRealmProxyInterface) object;
    String realmGet$objectID = objectSource.realmGet$objectID();
    if (realmGet$objectID != null) {
      Table.nativeSetString(realmNativePtr, columnInfo.objectIDColKey, objKey, realmGet$objectID, false);
    } else {
      // Writes null explicitly so the column ends up null regardless of what the new row started
      // with.
      Table.nativeSetNull(realmNativePtr, columnInfo.objectIDColKey, objKey, false);
    }
    String realmGet$part = objectSource.realmGet$part();
    if (realmGet$part != null) {
      Table.nativeSetString(realmNativePtr, columnInfo.partColKey, objKey, realmGet$part, false);
    } else {
      Table.nativeSetNull(realmNativePtr, columnInfo.partColKey, objKey, false);
    }
    String realmGet$fileName = objectSource.realmGet$fileName();
    if (realmGet$fileName != null) {
      Table.nativeSetString(realmNativePtr, columnInfo.fileNameColKey, objKey, realmGet$fileName, false);
    } else {
      Table.nativeSetNull(realmNativePtr, columnInfo.fileNameColKey, objKey, false);
    }
    String realmGet$contentType = objectSource.realmGet$contentType();
    if (realmGet$contentType != null) {
      Table.nativeSetString(realmNativePtr, columnInfo.contentTypeColKey, objKey, realmGet$contentType, false);
    } else {
      Table.nativeSetNull(realmNativePtr, columnInfo.contentTypeColKey, objKey, false);
    }
    Long realmGet$size = objectSource.realmGet$size();
    if (realmGet$size != null) {
      Table.nativeSetLong(realmNativePtr, columnInfo.sizeColKey, objKey, realmGet$size, false);
    } else {
      Table.nativeSetNull(realmNativePtr, columnInfo.sizeColKey, objKey, false);
    }
    String realmGet$content = objectSource.realmGet$content();
    if (realmGet$content != null) {
      Table.nativeSetString(realmNativePtr, columnInfo.contentColKey, objKey, realmGet$content, false);
    } else {
      Table.nativeSetNull(realmNativePtr, columnInfo.contentColKey, objKey, false);
    }
    String realmGet$contentDisposition = objectSource.realmGet$contentDisposition();
    if (realmGet$contentDisposition != null) {
      Table.nativeSetString(realmNativePtr, columnInfo.contentDispositionColKey, objKey, realmGet$contentDisposition, false);
    } else {
      Table.nativeSetNull(realmNativePtr, columnInfo.contentDispositionColKey, objKey, false);
    }
    // body has no null branch because it is a required primitive.
    Table.nativeSetBoolean(realmNativePtr, columnInfo.bodyColKey, objKey, objectSource.realmGet$body(), false);
    String realmGet$contentId = objectSource.realmGet$contentId();
    if (realmGet$contentId != null) {
      Table.nativeSetString(realmNativePtr, columnInfo.contentIdColKey, objKey, realmGet$contentId, false);
    } else {
      Table.nativeSetNull(realmNativePtr, columnInfo.contentIdColKey, objKey, false);
    }
    String realmGet$uploadId = objectSource.realmGet$uploadId();
    if (realmGet$uploadId != null) {
      Table.nativeSetString(realmNativePtr, columnInfo.uploadIdColKey, objKey, realmGet$uploadId, false);
    } else {
      Table.nativeSetNull(realmNativePtr, columnInfo.uploadIdColKey, objKey, false);
    }
    String realmGet$filePath = objectSource.realmGet$filePath();
    if (realmGet$filePath != null) {
      Table.nativeSetString(realmNativePtr, columnInfo.filePathColKey, objKey, realmGet$filePath, false);
    } else {
      Table.nativeSetNull(realmNativePtr, columnInfo.filePathColKey, objKey, false);
    }
    Integer realmGet$uploadProgress = objectSource.realmGet$uploadProgress();
    if (realmGet$uploadProgress != null) {
      Table.nativeSetLong(realmNativePtr, columnInfo.uploadProgressColKey, objKey, realmGet$uploadProgress, false);
    } else {
      Table.nativeSetNull(realmNativePtr, columnInfo.uploadProgressColKey, objKey, false);
    }
    Integer realmGet$uploadStatus = objectSource.realmGet$uploadStatus();
    if (realmGet$uploadStatus != null) {
      Table.nativeSetLong(realmNativePtr, columnInfo.uploadStatusColKey, objKey, realmGet$uploadStatus, false);
    } else {
      Table.nativeSetNull(realmNativePtr, columnInfo.uploadStatusColKey, objKey, false);
    }
    String realmGet$serverIdentifier = objectSource.realmGet$serverIdentifier();
    if (realmGet$serverIdentifier != null) {
      Table.nativeSetString(realmNativePtr, columnInfo.serverIdentifierColKey, objKey, realmGet$serverIdentifier, false);
    } else {
      Table.nativeSetNull(realmNativePtr, columnInfo.serverIdentifierColKey, objKey, false);
    }
    Boolean realmGet$isSaved = objectSource.realmGet$isSaved();
    if (realmGet$isSaved != null) {
      Table.nativeSetBoolean(realmNativePtr, columnInfo.isSavedColKey, objKey, realmGet$isSaved, false);
    } else {
      Table.nativeSetNull(realmNativePtr, columnInfo.isSavedColKey, objKey, false);
    }
    String realmGet$replyForwardMailId = objectSource.realmGet$replyForwardMailId();
    if (realmGet$replyForwardMailId != null) {
      Table.nativeSetString(realmNativePtr, columnInfo.replyForwardMailIdColKey, objKey, realmGet$replyForwardMailId, false);
    } else {
      Table.nativeSetNull(realmNativePtr, columnInfo.replyForwardMailIdColKey, objKey, false);
    }
    // Returns the key of the newly written embedded row.
    return objKey;
  }

  /**
   * Bulk form of insertOrUpdate: skips cached objects, records the key of managed objects from the
   * same file, and gives every other object a fresh embedded row with all sixteen columns written,
   * nulls included.
   */
  public static void insertOrUpdate(Realm realm, Table table, long parentObjectKey,
      long parentColumnKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table realmTable = realm.getTable(Multipart.class);
    long realmNativePtr = realmTable.getNativePtr();
    MultipartColumnInfo columnInfo = (MultipartColumnInfo) realm.getSchema().getColumnInfo(Multipart.class);
    Multipart object = null;
    while (objects.hasNext()) {
      object = (Multipart) objects.next();
      // Objects already in the cache are skipped, so duplicates in the iterator produce one row.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy proxy = (RealmObjectProxy) object;
        if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
      }
      // Each remaining object gets a fresh embedded row under the same parent and property.
      long objKey = OsObject.createEmbeddedObject(table, parentObjectKey, parentColumnKey);
      cache.put(object, objKey);
      com_jalretia_iris_models_realm_MultipartRealmProxyInterface objectSource = (com_jalretia_iris_models_realm_MultipartRealmProxyInterface) object;
      // Null values are written as explicit nulls, as in the single-object form.
      String realmGet$objectID = objectSource.realmGet$objectID();
      if (realmGet$objectID != null) {
        Table.nativeSetString(realmNativePtr, columnInfo.objectIDColKey, objKey, realmGet$objectID, false);
      } else {
        Table.nativeSetNull(realmNativePtr, columnInfo.objectIDColKey, objKey, false);
      }
      String realmGet$part = objectSource.realmGet$part();
      if (realmGet$part != null) {
        Table.nativeSetString(realmNativePtr, columnInfo.partColKey, objKey, realmGet$part, false);
      } else {
        Table.nativeSetNull(realmNativePtr, columnInfo.partColKey, objKey, false);
      }
      String realmGet$fileName = objectSource.realmGet$fileName();
      if (realmGet$fileName != null) {
        Table.nativeSetString(realmNativePtr, columnInfo.fileNameColKey, objKey, realmGet$fileName, false);
      } else {
        Table.nativeSetNull(realmNativePtr, columnInfo.fileNameColKey, objKey, false);
      }
      String realmGet$contentType = objectSource.realmGet$contentType();
      if (realmGet$contentType != null) {
        Table.nativeSetString(realmNativePtr, columnInfo.contentTypeColKey, objKey, realmGet$contentType, false);
      } else {
        Table.nativeSetNull(realmNativePtr, columnInfo.contentTypeColKey, objKey, false);
      }
      Long realmGet$size = objectSource.realmGet$size();
      if (realmGet$size != null) {
        Table.nativeSetLong(realmNativePtr, columnInfo.sizeColKey, objKey, realmGet$size, false);
      } else {
        Table.nativeSetNull(realmNativePtr, columnInfo.sizeColKey, objKey, false);
      }
      String realmGet$content = objectSource.realmGet$content();
      if (realmGet$content != null) {
        Table.nativeSetString(realmNativePtr, columnInfo.contentColKey, objKey, realmGet$content, false);
      } else {
        Table.nativeSetNull(realmNativePtr, columnInfo.contentColKey, objKey, false);
      }
      String realmGet$contentDisposition = objectSource.realmGet$contentDisposition();
      if (realmGet$contentDisposition != null) {
        Table.nativeSetString(realmNativePtr, columnInfo.contentDispositionColKey, objKey, realmGet$contentDisposition, false);
      } else {
        Table.nativeSetNull(realmNativePtr, columnInfo.contentDispositionColKey, objKey, false);
      }
      Table.nativeSetBoolean(realmNativePtr, columnInfo.bodyColKey, objKey, objectSource.realmGet$body(), false);
      String realmGet$contentId = objectSource.realmGet$contentId();
      if (realmGet$contentId != null) {
        Table.nativeSetString(realmNativePtr, columnInfo.contentIdColKey, objKey, realmGet$contentId, false);
      } else {
        Table.nativeSetNull(realmNativePtr, columnInfo.contentIdColKey, objKey, false);
      }
      String realmGet$uploadId = objectSource.realmGet$uploadId();
      if (realmGet$uploadId != null) {
        Table.nativeSetString(realmNativePtr, columnInfo.uploadIdColKey, objKey, realmGet$uploadId, false);
      } else {
        Table.nativeSetNull(realmNativePtr, columnInfo.uploadIdColKey, objKey, false);
      }
      String realmGet$filePath = objectSource.realmGet$filePath();
      if (realmGet$filePath != null) {
        Table.nativeSetString(realmNativePtr, columnInfo.filePathColKey, objKey, realmGet$filePath, false);
      } else {
        Table.nativeSetNull(realmNativePtr, columnInfo.filePathColKey, objKey, false);
      }
      Integer realmGet$uploadProgress = objectSource.realmGet$uploadProgress();
      if (realmGet$uploadProgress != null) {
        Table.nativeSetLong(realmNativePtr, columnInfo.uploadProgressColKey, objKey, realmGet$uploadProgress, false);
      } else {
        Table.nativeSetNull(realmNativePtr, columnInfo.uploadProgressColKey, objKey, false);
      }
      Integer realmGet$uploadStatus = objectSource.realmGet$uploadStatus();
      if (realmGet$uploadStatus != null) {
        Table.nativeSetLong(realmNativePtr, columnInfo.uploadStatusColKey, objKey, realmGet$uploadStatus, false);
      } else {
        Table.nativeSetNull(realmNativePtr, columnInfo.uploadStatusColKey, objKey, false);
      }
      String realmGet$serverIdentifier = objectSource.realmGet$serverIdentifier();
      if (realmGet$serverIdentifier != null) {
        Table.nativeSetString(realmNativePtr, columnInfo.serverIdentifierColKey, objKey, realmGet$serverIdentifier, false);
      } else {
        Table.nativeSetNull(realmNativePtr, columnInfo.serverIdentifierColKey, objKey, false);
      }
      Boolean realmGet$isSaved = objectSource.realmGet$isSaved();
      if (realmGet$isSaved != null) {
        Table.nativeSetBoolean(realmNativePtr, columnInfo.isSavedColKey, objKey, realmGet$isSaved, false);
      } else {
        Table.nativeSetNull(realmNativePtr, columnInfo.isSavedColKey, objKey, false);
      }
      String realmGet$replyForwardMailId = objectSource.realmGet$replyForwardMailId();
      if (realmGet$replyForwardMailId != null) {
        Table.nativeSetString(realmNativePtr, columnInfo.replyForwardMailIdColKey, objKey, realmGet$replyForwardMailId, false);
      } else {
        Table.nativeSetNull(realmNativePtr, columnInfo.replyForwardMailIdColKey, objKey, false);
      }
    }
  }

  /**
   * Builds an unmanaged copy of a managed Multipart that stays readable after the Realm closes.
   * Depth counts from the top-level object; beyond maxDepth the result is null, for example
   * currentDepth 3 with maxDepth 2. The cache keeps one copy per source object together with the
   * smallest depth at which it was reached.
   */
  public static Multipart createDetachedCopy(Multipart realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    // A null source also yields null, so callers need not test it first.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // Check if object is already cached
    // If the cached object is newer, then forward it immediately to caller.
    Multipart unmanagedObject;
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    if (cachedObject != null) {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // Already copied at this depth or shallower, so the cached copy is returned without
        // copying fields again; cached at depth 2 and reached again at depth 3 returns at once.
        return (Multipart) cachedObject.object;
      }
      // Reached at a smaller depth than before, for example depth 1 after depth 2, so the same
      // copy is refilled and its minimum depth lowered.
      unmanagedObject = (Multipart) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    } else {
      // Build the unmanaged copy
      unmanagedObject = new Multipart();
      // Stored before the fields are copied, so the copy can be found in the cache as soon as it
      // exists.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    }
    com_jalretia_iris_models_realm_MultipartRealmProxyInterface unmanagedCopy = (com_jalretia_iris_models_realm_MultipartRealmProxyInterface) unmanagedObject;
    com_jalretia_iris_models_realm_MultipartRealmProxyInterface realmSource = (com_jalretia_iris_models_realm_MultipartRealmProxyInterface) realmObject;
    // The cast assumes the source belongs to a Realm instance; a source from any other kind of
    // instance would throw ClassCastException.
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
    // Copy all fields
    unmanagedCopy.realmSet$objectID(realmSource.realmGet$objectID());
    unmanagedCopy.realmSet$part(realmSource.realmGet$part());
    unmanagedCopy.realmSet$fileName(realmSource.realmGet$fileName());
    unmanagedCopy.realmSet$contentType(realmSource.realmGet$contentType());
    unmanagedCopy.realmSet$size(realmSource.realmGet$size());
    unmanagedCopy.realmSet$content(realmSource.realmGet$content());
    unmanagedCopy.realmSet$contentDisposition(realmSource.realmGet$contentDisposition());
    // body is a primitive, so the copy always receives true or false.
    unmanagedCopy.realmSet$body(realmSource.realmGet$body());
    unmanagedCopy.realmSet$contentId(realmSource.realmGet$contentId());
    unmanagedCopy.realmSet$uploadId(realmSource.realmGet$uploadId());
    unmanagedCopy.realmSet$filePath(realmSource.realmGet$filePath());
    // The Integer is copied as is; a null uploadProgress stays null in the copy.
    unmanagedCopy.realmSet$uploadProgress(realmSource.realmGet$uploadProgress());
    unmanagedCopy.realmSet$uploadStatus(realmSource.realmGet$uploadStatus());
    unmanagedCopy.realmSet$serverIdentifier(realmSource.realmGet$serverIdentifier());
    unmanagedCopy.realmSet$isSaved(realmSource.realmGet$isSaved());
    unmanagedCopy.realmSet$replyForwardMailId(realmSource.realmGet$replyForwardMailId());

    // The returned object is plain Java; it is not tied to the source's row.
    return unmanagedObject;
  }

  /**
   * Overwrites the stored values of the managed embedded object with those of newObject. All
   * sixteen values are gathered into one builder and applied in a single call, and the managed
   * object itself is returned, now holding the new values.
   */
  static Multipart update(Realm realm, MultipartColumnInfo columnInfo, Multipart realmObject,
      Multipart newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    com_jalretia_iris_models_realm_MultipartRealmProxyInterface realmObjectTarget = (com_jalretia_iris_models_realm_MultipartRealmProxyInterface) realmObject;
    com_jalretia_iris_models_realm_MultipartRealmProxyInterface realmObjectSource = (com_jalretia_iris_models_realm_MultipartRealmProxyInterface) newObject;
    Table table = realm.getTable(Multipart.class);
    // The import flags are handed to the builder, so they govern how the values below are applied.
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.addString(columnInfo.objectIDColKey, realmObjectSource.realmGet$objectID());
    builder.addString(columnInfo.partColKey, realmObjectSource.realmGet$part());
    builder.addString(columnInfo.fileNameColKey, realmObjectSource.realmGet$fileName());
    builder.addString(columnInfo.contentTypeColKey, realmObjectSource.realmGet$contentType());
    builder.addInteger(columnInfo.sizeColKey, realmObjectSource.realmGet$size());
    builder.addString(columnInfo.contentColKey, realmObjectSource.realmGet$content());
    builder.addString(columnInfo.contentDispositionColKey, realmObjectSource.realmGet$contentDisposition());
    builder.addBoolean(columnInfo.bodyColKey, realmObjectSource.realmGet$body());
    builder.addString(columnInfo.contentIdColKey, realmObjectSource.realmGet$contentId());
    builder.addString(columnInfo.uploadIdColKey, realmObjectSource.realmGet$uploadId());
    builder.addString(columnInfo.filePathColKey, realmObjectSource.realmGet$filePath());
    builder.addInteger(columnInfo.uploadProgressColKey, realmObjectSource.realmGet$uploadProgress());
    builder.addInteger(columnInfo.uploadStatusColKey, realmObjectSource.realmGet$uploadStatus());
    builder.addString(columnInfo.serverIdentifierColKey, realmObjectSource.realmGet$serverIdentifier());
    builder.addBoolean(columnInfo.isSavedColKey, realmObjectSource.realmGet$isSaved());
    builder.addString(columnInfo.replyForwardMailIdColKey, realmObjectSource.realmGet$replyForwardMailId());
    // Applies the gathered values to the row behind realmObject instead of creating a new row.
    builder.updateExistingEmbeddedObject((RealmObjectProxy) realmObject);
    return realmObject;
  }

  /**
   * Looks up the column info for this Realm's schema and delegates to update, with round1 as the
   * managed target and newObject as the value source.
   */
  public static void updateEmbeddedObject(Realm realm, Multipart newObject, Multipart round1,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    MultipartColumnInfo columnInfo = (MultipartColumnInfo) realm.getSchema().getColumnInfo(Multipart.class);
    update(realm, columnInfo, round1, newObject, cache, flags);
  }

  /**
   * Lists every property as {name:value} pairs inside "Multipart = proxy[...]", with null shown as
   * the word null; for example a row whose objectID is a and body false starts with "Multipart =
   * proxy[{objectID:a},{part:null}". An invalid object prints only "Invalid object".
   */
  @Override
  public String toString() {
    // Checked first because reading any property of a deleted object or a closed Realm would
    // throw.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("Multipart = proxy[");
    stringBuilder.append("{objectID:");
    // Each non-null property is read twice, once for the null test and once for the append.
    stringBuilder.append(realmGet$objectID() != null ? realmGet$objectID() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{part:");
    stringBuilder.append(realmGet$part() != null ? realmGet$part() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{fileName:");
    stringBuilder.append(realmGet$fileName() != null ? realmGet$fileName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{contentType:");
    stringBuilder.append(realmGet$contentType() != null ? realmGet$contentType() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{size:");
    stringBuilder.append(realmGet$size() != null ? realmGet$size() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{content:");
    stringBuilder.append(realmGet$content() != null ? realmGet$content() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{contentDisposition:");
    stringBuilder.append(realmGet$contentDisposition() != null ? realmGet$contentDisposition() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{body:");
    // body needs no null test because it is a primitive.
    stringBuilder.append(realmGet$body());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{contentId:");
    stringBuilder.append(realmGet$contentId() != null ? realmGet$contentId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{uploadId:");
    stringBuilder.append(realmGet$uploadId() != null ? realmGet$uploadId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{filePath:");
    stringBuilder.append(realmGet$filePath() != null ? realmGet$filePath() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{uploadProgress:");
    stringBuilder.append(realmGet$uploadProgress() != null ? realmGet$uploadProgress() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{uploadStatus:");
    stringBuilder.append(realmGet$uploadStatus() != null ? realmGet$uploadStatus() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{serverIdentifier:");
    stringBuilder.append(realmGet$serverIdentifier() != null ? realmGet$serverIdentifier() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isSaved:");
    stringBuilder.append(realmGet$isSaved() != null ? realmGet$isSaved() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{replyForwardMailId:");
    stringBuilder.append(realmGet$replyForwardMailId() != null ? realmGet$replyForwardMailId() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    // Exposes the realm, row and construction state to code that handles any managed object.
    return proxyState;
  }

  /**
   * Hashes row identity rather than field values: the Realm file path, table name and object key.
   * Two proxies for the same row therefore hash alike even if created separately, and the hash
   * does not change when a field value changes.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getObjectKey();

    // The 17 and 31 seed-and-multiply scheme keeps the order of the three parts significant.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit key into 32 bits by XOR of its halves; a key of 5 contributes 5, and a key
    // of 4294967297 contributes 1 XOR 1, which is 0.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal when they come from the same Realm file, in the same frozen state and at
   * the same version, and point to the same table and object key. Field values are never compared.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing exact classes means an unmanaged Multipart is never equal to a proxy, even when
    // its fields match.
    if (o == null || getClass() != o.getClass()) return false;

    com_jalretia_iris_models_realm_MultipartRealmProxy aMultipart = (com_jalretia_iris_models_realm_MultipartRealmProxy)o;

    BaseRealm otherRealm = aMultipart.proxyState.getRealm$realm();
    BaseRealm thisRealm = proxyState.getRealm$realm();
    String path1 = thisRealm.getPath();
    String path2 = otherRealm.getPath();
    // A null path on one side matches only a null path on the other.
    if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
    boolean isFrozen1 = thisRealm.isFrozen();
    boolean isFrozen2 = otherRealm.isFrozen();
    // A frozen and a live view of the same row are unequal.
    if (isFrozen1 != isFrozen2) return false;
    // Snapshots at different versions are unequal, so two frozen copies of one row taken at
    // different versions do not match.
    if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

    String tableName1 = proxyState.getRow$realm().getTable().getName();
    String tableName2 = aMultipart.proxyState.getRow$realm().getTable().getName();
    if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;

    // The object key is compared last, after the cheaper checks have ruled out different files and
    // tables.
    if (proxyState.getRow$realm().getObjectKey() != aMultipart.proxyState.getRow$realm().getObjectKey())  {
      return false;
    }

    // Every part that hashCode uses is compared above, so equal proxies always produce equal hash
    // codes.
    return true;
  }

  public static String getSimpleClassName() {
    // Returns the same internal name used for the schema lookup in MultipartColumnInfo.
    return "Multipart";
  }

  /**
   * Exposes the internal class name as a constant, equal to the string returned by
   * getSimpleClassName.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "Multipart";
  }
}
