/*
 * Names the four languages the app can use, one enum constant each.
 */
package com.lorrotro.hitrise.model

enum class AppLanguage {
    Chinese,
    English,
    French,
    Thai,
}
