// Stand-in for Firebase (ktx): the entry the analytics and crashlytics extensions hang on.
package com.google.firebase.ktx

object Firebase
