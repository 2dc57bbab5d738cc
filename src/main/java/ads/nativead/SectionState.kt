package ads.nativead

/**
 * The holder of the third language-list variant (tab 3 of the language page, drawn by
 * PageSlotLambda as ItemsListScreen); WidgetState keeps it beside the picker. It holds no state yet.
 */
class SectionState
