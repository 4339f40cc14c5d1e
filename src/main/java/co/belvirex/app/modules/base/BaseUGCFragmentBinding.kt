package co.belvirex.app.modules.base

import androidx.viewbinding.ViewBinding

/** A [BaseFragmentBinding] that shows user generated content. */
abstract class BaseUGCFragmentBinding<VB : ViewBinding> : BaseFragmentBinding<VB>()
