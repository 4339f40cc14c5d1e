package co.belvirex.commondomain.settings.promobanner

enum class PromoType
