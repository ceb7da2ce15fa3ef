package com.lorrotro.hitrise.cloud

data class CloudSoundEffect(
    val id: String,
    val name: String,
)
