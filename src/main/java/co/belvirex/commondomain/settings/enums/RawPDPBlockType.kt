package co.belvirex.commondomain.settings.enums

enum class RawPDPBlockType
