/*
 * Lists the kinds of confirmation dialog, each with string resource ids for an optional title, a
 * message and a confirm button label.
 */
package co.belvirex.app.subscriptions.utils.enums

import co.belvirex.app.R

/**
 * Each enum entry is one shared instance, so an action assigned to confirmationAction starts as
 * null and then stays on that entry for every later use until it is reassigned.
 */
enum class ConfirmationDialogType(val titleRes: Int?, val messageRes: Int, val confirmationTextRes: Int, var confirmationAction: (() -> Unit)? = null) {
    REACTIVATE(R.string.subs_confirmation_dialog_reactivate_title, R.string.subs_confirmation_dialog_reactivate_desc, R.string.subs_confirmation_dialog_reactivate_cta),
    DEACTIVATE(R.string.subs_confirmation_dialog_deactivate_title, R.string.subs_confirmation_dialog_deactivate_desc, R.string.subs_confirmation_dialog_deactivate_cta),

    SKIP(R.string.subs_confirmation_dialog_skip_title, R.string.subs_confirmation_dialog_skip_desc, R.string.subs_confirmation_dialog_skip_cta),
    UNSKIP(R.string.subs_confirmation_dialog_unskip_title, R.string.subs_confirmation_dialog_unskip_desc, R.string.subs_confirmation_dialog_unskip_cta),
    /**
     * This is the only entry without a title, so callers must handle a null titleRes.
     */
    LEAVE_UNSAVED(null, R.string.subs_confirmation_dialog_unsaved_desc, R.string.subs_confirmation_dialog_unsaved_cta),
}
