/*
 * A package-private holder of two string keys for registration status.
 */
package com.lanleno.main;

class QuickstartPreferences {

    static final String REGISTRATION_COMPLETE = "registrationComplete";
    static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
}
