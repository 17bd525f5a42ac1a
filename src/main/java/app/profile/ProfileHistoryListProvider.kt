/*
 * Maps the profile's personal records, in order, to PersonalRecordRenderer items, giving each one
 * the profile's isPersonalProfile flag.
 */
package app.profile

import personalrecords2.PersonalRecordRenderer

class ProfileHistoryListProvider(private val profile: UserProfileRenderer) :
    () -> List<PersonalRecordRenderer> {
    override fun invoke(): List<PersonalRecordRenderer> {


        var list = profile.userProfile.personalRecords

        return list.map { item ->
            PersonalRecordRenderer(
                item, profile.userProfile.isPersonalProfile

            )
        }


    }


}
