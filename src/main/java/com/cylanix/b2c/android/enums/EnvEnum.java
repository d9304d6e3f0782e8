/*
 * Two environment choices, PROD and STAGING, with no attached data.
 */
package com.cylanix.b2c.android.enums;

public enum EnvEnum {
    PROD,
    STAGING
}
