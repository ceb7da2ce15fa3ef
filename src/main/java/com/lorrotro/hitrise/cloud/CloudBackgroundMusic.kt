package com.lorrotro.hitrise.cloud

data class CloudBackgroundMusic(
    val id: String,
    val name: String,
)
