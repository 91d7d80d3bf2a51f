// Stand-in for the Firebase SDK entry object (Play services cannot be had here): the receiver of Firebase.analytics.
package com.google.firebase

object Firebase
