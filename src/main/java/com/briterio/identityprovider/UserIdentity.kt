package com.briterio.identityprovider

/**
 * The signed-in user as an identity provider knows them.
 */
data class UserIdentity(val id: String, val name: String? = null, val email: String? = null)
