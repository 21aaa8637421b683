// Stand-in for Firebase Auth's sign-in result; the app reads nothing of it.
package com.google.firebase.auth;

public class AuthResult {
}
