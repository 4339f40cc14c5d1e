package co.belvirex.commonuicompose.components

// Click and dismiss handlers of FullScreenLoading: the loader consumes them and cannot be dismissed.
internal object FullScreenLoadingFullScreenLoadingClosure2 : () -> Unit {
    override fun invoke() = Unit
}

internal object FullScreenLoadingFullScreenLoadingClosure3x1 : () -> Unit {
    override fun invoke() = Unit
}
