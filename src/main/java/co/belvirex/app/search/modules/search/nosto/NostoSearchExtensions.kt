package co.belvirex.app.search.modules.search.nosto

import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.multiplatform.services.nosto.models.type.InputSearchTopLevelFilter

/** The selected values of a filter category as a Nosto Search filter on its field. */
fun FilterCategory.toInputSearchTopLevelFilter() = InputSearchTopLevelFilter(
    field = field ?: title,
    value = filters.filter { it.isSelected }.map { it.tag },
)
