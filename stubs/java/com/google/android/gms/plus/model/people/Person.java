/* Stand-in for Google+ sign-in (play-services-plus): a Google+ profile; the app only tests it against null. */
package com.google.android.gms.plus.model.people;

public interface Person {
}
