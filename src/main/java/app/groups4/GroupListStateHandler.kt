/*
 * Applies each new group-search state to GroupSearchFragment. Every state first goes to all
 * observers in handlers, and only states that carry data go further. An empty result logs a
 * no-result event, hides the search button, and fills the empty-state header from a reformatted
 * copy of the typed text. A non-empty result shows the button. In both cases the list is rebuilt,
 * led by a section header when the field is empty, diffed into fragment.groupItems, and scrolled
 * to the top.
 */
package app.groups4

import android.view.View
import app.click.ClickActionListener
import app.groups2.GroupRenderer
import com.mikepenz.fastadapter.GenericItem as ListItem
import app.model.TrackRegistry
import app.state.StateObserver
import bike.cowboy.coreui.State
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil as ListDiffer
import textcase.CaseStyle
import textcase.CaseStyles
import ui.view.getRootContext

class GroupListStateHandler(
    val handlers: Array<StateObserver>,
    val fragment: GroupSearchFragment
) : Function1<State<List<GroupRenderer>>, Unit> {

    override fun invoke(p1: State<List<GroupRenderer>>) {
        val fragment = fragment
        handlers.forEach { it.onStateChanged(p1) }
        // When tryGetData returns null, nothing below runs, so the list and the header keep their
        // previous content.
        p1.tryGetData()?.let {
            val isEmpty = it.isEmpty()
            val binding = fragment.binding
            if (isEmpty) {
                val searchText = binding.searchText.text.toString()
                // Every registered listener receives the same event with the raw, unformatted
                // search text.
                TrackRegistry.listeners.forEach {
                    it.trackEvent(
                        "event.groups.no_search_result",
                        Pair("text", searchText)
                    )
                }
                binding.fabSearch.hide()
                val emptyStateHelper = fragment.emptyStateHelper
                val name = binding.searchText.text.toString()

                // Split the typed text into words at delimiters and case changes
                val splitter = CaseStyles.defaultSplitter
                val caseStyle = CaseStyle.CAMEL
                val words = ArrayList<String>()
                val word = StringBuilder()
                // Each character either ends the current word at a delimiter, and the delimiter
                // itself is dropped, or is appended to the word, possibly after the previous word
                // is closed. Leading or consecutive delimiters therefore add empty words.
                for (i in 0 until name.length) {
                    val ch = name[i]
                    val splitConfig = splitter.config
                    if (splitConfig.delimiters.contains(ch)) {
                        words.add(word.toString())
                        word.setLength(0)
                    } else {
                        if (splitConfig.splitOnCaseChange) {
                            val digitsAsUpper = splitConfig.digitsAsUppercase
                            // A case change splits before an uppercase character, or before a
                            // digit when digits count as uppercase, if the previous character is
                            // lowercase, or if the previous one is uppercase and the next is
                            // lowercase. For example, "HTTPServer" splits only before "S" into
                            // HTTP and Server. At "T" the next character is not lowercase, and the
                            // first character never splits because nothing comes before it.
                            if (digitsAsUpper && ch.isDigit() || ch.isUpperCase()) {
                                val hasPrevious = i > 0
                                val hasNext = i < name.length - 1
                                val previousIsLower = hasPrevious &&
                                    name[i - 1].let { prev -> !digitsAsUpper && prev.isDigit() || prev.isLowerCase() }
                                val previousIsUpper = hasPrevious &&
                                    name[i - 1].let { prev -> digitsAsUpper && prev.isDigit() || prev.isUpperCase() }
                                val nextIsLower = hasNext &&
                                    name[i + 1].let { next -> !digitsAsUpper && next.isDigit() || next.isLowerCase() }
                                if (previousIsLower || previousIsUpper && nextIsLower) {
                                    words.add(word.toString())
                                    word.setLength(0)
                                }
                            }
                        }
                        word.append(ch)
                    }
                }
                // The last word is always added, so an empty name still produces one empty word.
                words.add(word.toString())
                word.setLength(0)

                // Join the words in camel case, then capitalize the first letter
                val joined = StringBuilder()
                val joiner = caseStyle.joiner
                for ((index, part) in words.withIndex()) {
                    val joinConfig = joiner.config
                    val separator = joinConfig.separator
                    // The separator is placed only between words, never before the first one.
                    if (separator != null && index != 0) {
                        joined.append(separator)
                    }
                    // uppercaseAll takes precedence. Otherwise the first word follows
                    // capitalizeFirstWord and the later words follow capitalizeWords, and each
                    // word is lowercased before any capitalizing.
                    val formatted = if (joinConfig.uppercaseAll) {
                        part.uppercase()
                    } else if (index == 0) {
                        if (joinConfig.capitalizeFirstWord) {
                            part.lowercase().replaceFirstChar { c -> c.titlecase() }
                        } else {
                            part.lowercase()
                        }
                    } else if (joinConfig.capitalizeWords) {
                        part.lowercase().replaceFirstChar { c -> c.titlecase() }
                    } else {
                        part.lowercase()
                    }
                    joined.append(formatted)
                }
                // The first character is uppercased whatever the joiner's config says. For
                // example, with no separator, later words capitalized and the first word not, HTTP
                // and Server become httpServer and then HttpServer.
                val searchName = joined.toString().replaceFirstChar { c -> c.uppercase() }

                // Names of five or more characters get the action button, the subtitle, and the
                // message with a leading "#", which is added unless the name already starts with
                // one. Shorter names, including the empty one, get only the other message.
                // "HttpServer" has 10 characters, so it takes the first branch.
                val showButton = searchName.length >= 5
                val header = emptyStateHelper.binding
                val message = if (showButton) {
                    header.getRootContext().getString(
                        2131952581,
                        if (searchName.startsWith("#")) searchName
                        else "#$searchName"
                    )
                } else {
                    header.getRootContext().getString(
                        2131952582,
                        searchName
                    )
                }
                header.titleText.text = message
                header.subtitleText.visibility = if (showButton) View.VISIBLE else View.GONE
                val button = header.actionButton
                button.visibility = if (showButton) View.VISIBLE else View.GONE
                // The listener is set on every empty result, even when the button is hidden. It
                // receives the header and the formatted name.
                button.setOnClickListener(ClickActionListener(16, header, searchName))
            } else {
                binding.fabSearch.show()
            }
            val items = buildList<ListItem> {
                val searchField = binding.searchTil
                // A null edit text counts as empty, so the section header leads the list whenever
                // nothing has been typed.
                if (searchField.editText?.text.isNullOrEmpty()) {
                    add(
                        SectionHeaderItem(
                            fragment.getString(2131952578)
                        )
                    )
                }
                addAll(it.map { GroupItem(it) })
            }

            val callback = GroupItemCallback()
            // The new items are compared with the current contents of fragment.groupItems through
            // GroupItemCallback, and only the differences are applied, rather than the whole list
            // being replaced.
            ListDiffer.set(
                fragment.groupItems,
                items,
                callback
            )
            // Every data state scrolls back to the first row, which is the section header when one
            // is present.
            fragment.binding.searchResultsRclv.scrollToPosition(0)
        }
    }
}
