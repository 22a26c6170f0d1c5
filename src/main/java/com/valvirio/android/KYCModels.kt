package com.valvirio.android

// Replies and bodies of KYCService's endpoints that no screen in the build calls yet (the native
// KYC steps, MyInfo and the Ixrerex SDK stay out): the types only, with none of their fields read.

/** A country of `user_verification/list_of_countries`. */
class Country

/** Reply of `ixrerex/initiate`: the token the Ixrerex SDK starts with. */
class SdkAccessToken

/** Reply of `myinfo/get_current_my_info`. */
class MyInfoStatus

/** Reply of `myinfo/get_authorise_url`. */
class AuthoriseUrl

/** Proof of income of `myinfo/get_person_data`. */
class PoiPersonData

/** Proof of address of `myinfo/get_person_data`. */
class PoaPersonData

/** Risk questions of `questionnaires`. */
class QuestionnaireList

/** Answers sent to `questionnaires`. */
class QuestionnaireResult

/** Reply of the answers sent to `questionnaires`. */
class QuestionnaireSubmitResult

/** Body of `user_verification/verify_phone`. */
class VerifyPhoneInput
