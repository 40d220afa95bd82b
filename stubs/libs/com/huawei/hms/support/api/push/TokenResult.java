/*
 * Stand-in for the Huawei HMS push SDK, which no registry serves: the stand-in agent never
 * obtains a token, so this type is only passed as null.
 */
package com.huawei.hms.support.api.push;

public class TokenResult {
}
