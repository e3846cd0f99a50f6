/* Stand-in for Google+ sign-in (play-services-plus): the People API, as far as the app calls it. */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

public interface People {
    Person getCurrentPerson(GoogleApiClient googleApiClient);
}
