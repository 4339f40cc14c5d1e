package co.belvirex.commondomain.settings.promobanner

class PromoBanner
