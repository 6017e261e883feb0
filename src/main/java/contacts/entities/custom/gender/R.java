package contacts.entities.custom.gender;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int customdata_gender_custom = 2131951873;
        public static final int customdata_gender_female = 2131951874;
        public static final int customdata_gender_male = 2131951875;

        private string() {
        }
    }
}
