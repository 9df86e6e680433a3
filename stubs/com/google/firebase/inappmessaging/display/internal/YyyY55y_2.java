// Stand-in for a Firebase In-App Messaging display internal (obfuscated; an AAR, not served).
package com.google.firebase.inappmessaging.display.internal;

public class YyyY55y_2 {
}
