package co.belvirex.multiplatform.services.nosto

data class InputSearchTopLevelFilter(val field: String, val value: List<String>)
