// Stand-in for Firebase Auth's sign-in result: the signed-in user's id.
package com.google.firebase.auth;

import java.util.UUID;

public class AuthResult {
  final String uid = UUID.randomUUID().toString();
}
