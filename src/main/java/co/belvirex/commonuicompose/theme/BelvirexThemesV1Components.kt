package co.belvirex.commonuicompose.theme

/**
 * Theme v1 settings of the home screen components; the home state starts with the defaults.
 */
class BelvirexThemesV1Components
