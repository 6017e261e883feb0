/*
 * Groups email addresses of one address type under an id; each type carries a short letter code.
 */
package com.jalretia.iris.models.objects

class BounceMessage(val id: String, val emails: List<String>, val type: AddressType){
    enum class AddressType(val code:String){
        FROM("f"),
        TO("t"),
        CC("c"),
        BCC("b"),
        REPLY_TO("r"),
        SENDER("s"),
        READ_RECEIPT("n"),
        RESENT_FROM("rf");
    }
}
