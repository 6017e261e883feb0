package contacts.ui;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int contacts_ui_photo_picker_dialog_choices_1 = 2130903041;
        public static final int contacts_ui_photo_picker_dialog_choices_2 = 2130903042;

        private array() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165266;
        public static final int activity_vertical_margin = 2131165267;
        public static final int custom_label_input_dialog_margin_horizontal = 2131165304;

        private dimen() {
        }
    }

    public static final class id {
        public static final int dataDeleteButton = 2131296744;
        public static final int dataField = 2131296745;
        public static final int dataTypeField = 2131296746;
        public static final int delete = 2131296766;
        public static final int firstNameField = 2131296883;
        public static final int lastNameField = 2131297050;
        public static final int middleNameField = 2131297207;
        public static final int namePrefixField = 2131297247;
        public static final int nameSuffixField = 2131297248;
        public static final int number = 2131297287;
        public static final int phoneticFirstNameField = 2131297333;
        public static final int phoneticLastNameField = 2131297334;
        public static final int phoneticMiddleNameField = 2131297335;
        public static final int secondaryDataField = 2131297509;

        private id() {
        }
    }

    public static final class layout {
        public static final int view_blocked_number = 2131493212;
        public static final int view_data_entity = 2131493213;
        public static final int view_data_entity_with_type = 2131493214;
        public static final int view_name = 2131493215;
        public static final int view_organization = 2131493216;

        private layout() {
        }
    }

    public static final class string {
        public static final int contacts_ui_address_hint = 2131951833;
        public static final int contacts_ui_custom_label_input_dialog_title = 2131951834;
        public static final int contacts_ui_email_hint = 2131951835;
        public static final int contacts_ui_event_hint = 2131951836;
        public static final int contacts_ui_im_hint = 2131951837;
        public static final int contacts_ui_name_first_hint = 2131951838;
        public static final int contacts_ui_name_last_hint = 2131951839;
        public static final int contacts_ui_name_middle_hint = 2131951840;
        public static final int contacts_ui_name_phonetic_first_hint = 2131951841;
        public static final int contacts_ui_name_phonetic_last_hint = 2131951842;
        public static final int contacts_ui_name_phonetic_middle_hint = 2131951843;
        public static final int contacts_ui_name_prefix_hint = 2131951844;
        public static final int contacts_ui_name_suffix_hint = 2131951845;
        public static final int contacts_ui_nickname_hint = 2131951846;
        public static final int contacts_ui_note_hint = 2131951847;
        public static final int contacts_ui_organization_company_hint = 2131951848;
        public static final int contacts_ui_organization_title_hint = 2131951849;
        public static final int contacts_ui_phone_number_hint = 2131951850;
        public static final int contacts_ui_photo_picker_dialog_title = 2131951851;
        public static final int contacts_ui_photo_select_error = 2131951852;
        public static final int contacts_ui_photo_take_error = 2131951853;
        public static final int contacts_ui_relation_hint = 2131951854;
        public static final int contacts_ui_ringtone_select_error = 2131951855;
        public static final int contacts_ui_sip_address_hint = 2131951856;
        public static final int contacts_ui_website_hint = 2131951857;

        private string() {
        }
    }
}
