// Stand-in for the IM SDK's V2NIMLoginOption: how to log in (the stand-in checks the static token only)
package com.netease.nimlib.sdk.v2.auth;

public class V2NIMLoginOption {
}
