package co.belvirex.commondomain.themeoptions

class GiftEngineFields
