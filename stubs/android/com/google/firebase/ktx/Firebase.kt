// Stands in for the Kotlin entry point of the Firebase SDK (com.google.firebase:firebase-common-ktx),
// which the registry does not serve: the receiver of the Firebase.analytics extension.
package com.google.firebase.ktx

object Firebase
