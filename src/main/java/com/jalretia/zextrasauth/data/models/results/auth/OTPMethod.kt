package com.jalretia.zextrasauth.data.models.results.auth

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A second-factor method offered by the login reply: its id and its label, shown to the user. */
data class OTPMethod(
    val id: String = "",
    @SerializedName("label") val name: String = ""
) : Serializable
