/*
 * Holds one autocomplete suggestion as a mutable record of contact fields, each with a default. A
 * nested enum maps source code strings to source types, and the title falls back to the email
 * address.
 */
package com.jalretia.iris.models.objects

class AutoCompleteItem(var id: String = "",
                       var email: String = "",
                       var fullName: String? = null,
                       var firstName: String? = null,
                       var secondName: String? = null,
                       var lastName: String? = null,
                       var nickname: String? = null,
                       var company: String? = null,
                       var isGroup: Boolean = false,
                       var ranking: Int? = null,
                       var resourceType: String? = null,
                       var sourceType: SourceType? = null,
                       var isAvailable: Boolean = true) {
    enum class SourceType(val zimbraCode:String){
        CONTACT("contact"),
        GAL("gal"),
        RANKING_TABLE("rankingTable");

        companion object {
            /**
             * Matches the string exactly against each constant's code, so "gal" gives GAL, while
             * unknown or differently cased input gives null.
             */
            fun getSourceTypeFromZimbraCode(zimbraCode: String): SourceType? {
                return when (zimbraCode) {
                    SourceType.CONTACT.zimbraCode -> SourceType.CONTACT
                    SourceType.GAL.zimbraCode -> SourceType.GAL
                    SourceType.RANKING_TABLE.zimbraCode -> SourceType.RANKING_TABLE
                    else -> null
                }
            }
        }
    }


    /**
     * An empty full name counts as missing: with fullName "" and email "a@b", the title is "a@b".
     */
    val title: String? get() = if (this.fullName.isNullOrEmpty()) this.email else this.fullName
}
