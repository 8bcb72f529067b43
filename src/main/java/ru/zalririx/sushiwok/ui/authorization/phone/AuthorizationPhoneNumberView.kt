/*
 * Draws the first authorization step, where the user types a phone number, as a Compose screen
 * driven only by a state flow, a notification flow and callbacks. The main composable reads screen
 * state and the latest notification, keeps the typed phone locally, and sends each edit through
 * the caller's formatter. It lists consent checkboxes whose titles may hold a tappable link.
 * AuthCheckboxRow draws each row, prepareTitle builds its styled title with a tagged link range,
 * and toSnackBarState maps notifications to snackbar text. The submit button is enabled only when
 * every checkbox except the last is checked, and the last one's value goes to the submit callback.
 */
package ru.zalririx.sushiwok.ui.authorization.phone

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ui.authorization.flow.AuthorizationViewModel
import ru.zalririx.sushiwok.ui.compose.common.button.ScalingButton
import ru.zalririx.sushiwok.ui.compose.common.snackbar.SnackbarContainer
import ru.zalririx.sushiwok.ui.compose.common.snackbar.SnackbarState
import ru.zalririx.sushiwok.ui.compose.theme.AppTheme
import ru.zalririx.sushiwok.ui.compose.theme.extraColors
import ru.zalririx.sushiwok.ui.compose.theme.extraTypography

/**
 * Both prepareTitle, which marks the link range, and AuthCheckboxRow, which looks that range up on
 * tap, use this tag. If the two differ, link taps find no annotation and are ignored.
 */
private const val STATIC_PAGE_TAG: String = "static_page_tag"

/**
 * На первом экране пользователь должен ввести номер телефона.
 * Файл содержит такой экран без логики взаимодействия со вью-моделью.
 *
 * @see AuthorizationPhoneNumberViewModel
 */
@Composable
fun AuthorizationPhoneNumberView(
    stateFlow: StateFlow<AuthorizationPhoneNumberViewModel.State>,
    showKeyboardOnAppear: Boolean,
    initialPhoneText: String = "",
    snackBarMessageFlow: SharedFlow<AuthorizationViewModel.MessageNotification?>,
    onSnackBarDismiss: () -> Unit,
    onPhoneInputChange: (newValue: String) -> String,
    onCheckedChange: (item: AuthorizationPhoneNumberViewModel.AuthorizationCheckboxItem, checked: Boolean) -> Unit,
    onUrlClicked: (item: AuthorizationPhoneNumberViewModel.AuthorizationCheckboxItem) -> Unit,
    onSubmitClicked: (allChecked: Boolean) -> Unit,
) {
    // Обрабатываем состояние экрана
    val state = stateFlow.collectAsState().value
    val checkBoxes = state.checkBoxes
    // The last checkbox is left out of this check. For example, with states [true, true, false]
    // the sublist is the first two, so allChecked is true. The list must hold at least one item,
    // because both subList(0, size - 1) and last() need one.
    val allChecked = !(checkBoxes.subList(0, checkBoxes.size - 1).map { it.checked }.contains(false))
    // The last checkbox does not gate the button. Its value is handed to onSubmitClicked instead,
    // so the caller decides what an unchecked last box means.
    val agreementsChecked = checkBoxes.last().checked
    // Обрабатываем нотификации о событиях
    val notification = snackBarMessageFlow.collectAsState(null).value
    // No snackbar is shown while the notification is null, which is the initial value given to
    // collectAsState, or when the mapping returns null.
    val snackbarState = notification?.toSnackBarState()
    // Переменная для отслеживания введённых пользователем данных
    val phoneInputState = remember { mutableStateOf(TextFieldValue(initialPhoneText)) }
    // Класс для запроса фокуса на поле ввода
    val focusRequester = remember { FocusRequester() }
    if (showKeyboardOnAppear) {
        // A Unit key runs this effect once each time the screen enters composition, not on every
        // recomposition triggered by state changes.
        LaunchedEffect(Unit) {
            // Сначала ждём конца кадра
            awaitFrame()
            try {
                // Если сработало, то прекрасно
                focusRequester.requestFocus()
            } catch (e: Exception) {
                // Если не сработало, то задержим на некоторое время и повторим
                delay(100)
                focusRequester.requestFocus()
            }
        }
    }

    Scaffold(
        snackbarHost = {
            SnackbarContainer(
                state = snackbarState,
                onActionClick = { snackbarState?.action?.invoke() },
                onDismiss = onSnackBarDismiss
            )
        }
    ) { padding ->
        Box(modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            // The column takes the secondary background colour. The phone row below paints the
            // main background over it, so the input stands out as a band.
            Column(
                modifier = Modifier
                    .background(MaterialTheme.extraColors.backgroundSecondaryColor)
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(id = R.string.auth_enter_your_phone),
                    modifier = Modifier.padding(horizontal = 16.dp,
                        vertical = 25.dp),
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.extraTypography.regular
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.extraColors.backgroundColor)
                        .padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The field is fully controlled: what it shows is whatever phoneInputState
                    // holds after the caller's formatter has run, not the raw keystroke.
                    TextField(
                        value = phoneInputState.value,
                        onValueChange = { textFieldValue ->
                            // Отформатируем телефон, если надо
                            val newText = onPhoneInputChange(textFieldValue.text)
                            // Переставим курсор клавиатуры в конец набранного телефона
                            phoneInputState.value = textFieldValue.copy(
                                text = newText,
                                selection = TextRange(newText.length)
                            )
                        },
                        modifier = Modifier
                            .heightIn(min = 48.dp)
                            .fillMaxWidth()
                            .focusRequester(focusRequester),
                        textStyle = MaterialTheme.extraTypography.light.copy(fontSize = 18.sp),
                        label = { Text(text = stringResource(id = R.string.auth_phone_number)) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        singleLine = false,
                        maxLines = 1,
                        colors = TextFieldDefaults.colors(
                            cursorColor = MaterialTheme.extraColors.primaryColor,
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            selectionColors = TextSelectionColors(
                                handleColor = MaterialTheme.extraColors.primaryColor,
                                backgroundColor = Color.Transparent
                            )
                        ),
                    )
                }
                // This is the hint under the input about the SMS code. Its bottom padding sets the
                // gap above the submit button.
                Text(
                    text = stringResource(id = R.string.auth_you_will_get_sms_label),
                    modifier = Modifier.padding(start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 27.dp),
                    style = MaterialTheme.extraTypography.light
                )
                // Whether the button is enabled depends only on the checkboxes. While loading it
                // stays enabled, but onClick ignores taps, so the caller gets no second submit
                // until isLoading turns false.
                ScalingButton(
                    shape = RoundedCornerShape(8.dp),
                    enabled = allChecked,
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.extraColors.primaryColor),
                    onClick = { if (!state.isLoading) onSubmitClicked(agreementsChecked) }
                ) {
                    // During loading a white spinner of fixed 24dp height and square shape
                    // replaces the label, keeping the button roughly the same size.
                    if (state.isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .height(24.dp)
                                .aspectRatio(1f),
                            color = Color.White)
                    } else {
                        Text(
                            text = stringResource(id = R.string.auth_send_code).uppercase(),
                            color = MaterialTheme.extraColors.invertedTitleColor,
                            style = MaterialTheme.extraTypography.regular
                        )
                    }
                }
                LazyColumn(modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(top = 24.dp),
                ) {
                    // Rows are keyed by position. Each row's lambdas capture their own item, so
                    // the caller is told which checkbox was toggled or whose link was tapped.
                    items(state.checkBoxes) { item ->
                        val modifier = Modifier.fillMaxWidth()
                        AuthCheckboxRow(
                            modifier = modifier,
                            item = item,
                            onCheckedChange = { newValue -> onCheckedChange(item, newValue) },
                            onUrlClicked = { onUrlClicked(item) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Ряд с чекбоксом, текстом и, возможно, гиперссылкой
 */
@Composable
private fun AuthCheckboxRow(
    modifier: Modifier,
    item: AuthorizationPhoneNumberViewModel.AuthorizationCheckboxItem,
    onCheckedChange: (newValue: Boolean) -> Unit,
    onUrlClicked: () -> Unit,
) {
    Row(modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox shows item.checked only. Toggling it just calls back, and the tick changes
        // once the caller publishes a new state with the updated item.
        Checkbox(
            checked = item.checked,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.extraColors.primaryColor),
        )
        // Отрисуем кликабельный текст с возможно гиперссылкой
        val text = prepareTitle(item)
        // Taps on the title text do not toggle the checkbox. Only taps that land inside the
        // annotated link range call onUrlClicked, and taps elsewhere on the text do nothing.
        ClickableText(text = text,
            style = MaterialTheme.extraTypography.regular.copy(color = MaterialTheme.extraColors.subtitleColor),
            modifier = Modifier
                .padding(
                    vertical = 8.dp
                )
                .padding(
                    start = 8.dp,
                    end = 16.dp
                ),
            onClick = { offset ->
                // поймем, не кликнули ли мы на гиперссылку данного чекбокса
                text.getStringAnnotations(
                    tag = STATIC_PAGE_TAG,
                    start = offset,
                    end = offset,
                ).firstOrNull()?.let {
                    // The annotation's value is not read. Finding a range with the tag at the
                    // tapped offset is enough, and the caller already knows which item this row
                    // belongs to.
                    onUrlClicked()
                }
            }
        )
    }
}

/**
 * Преобразуем нотификацию в состояние для отображения снекбара
 */
@Composable
fun AuthorizationViewModel.MessageNotification.toSnackBarState(): SnackbarState? =
    when (this) {
        // Each known notification type becomes a snackbar with a fixed string. Any type not listed
        // falls to the else branch and yields null, which hides the snackbar.
        AuthorizationViewModel.MessageNotification.WrongPhone -> SnackbarState(message = stringResource(id = R.string.auth_enter_valid_phone))
        AuthorizationViewModel.MessageNotification.NoInternet -> SnackbarState(message = stringResource(id = R.string.common_warning_no_internet_connection))
        is AuthorizationViewModel.MessageNotification.Error -> {
            // The explicit message wins, then the text of messageResId, then an empty string. A
            // non-null but blank message is still chosen over messageResId.
            var message = this.message ?: (messageResId?.let { stringResource(id = it) } ?: "")
            // Any blank result, including one that is only whitespace, is replaced by the generic
            // error text, so an Error notification always shows some message.
            if (message.isBlank()) message = stringResource(id = R.string.dialog_common_error)
            SnackbarState(message = message)
        }
        AuthorizationViewModel.MessageNotification.WrongSms -> SnackbarState(message = stringResource(id = R.string.auth_enter_sms_code_digits))
        else -> null
    }

/**
 * Подготовка соответствующего текста с учётом наличия гиперссылки
 */
@Composable
private fun prepareTitle(item: AuthorizationPhoneNumberViewModel.AuthorizationCheckboxItem): AnnotatedString {
    // The title is the main text, optionally followed by a space and the trimmed link text. The
    // link range is then styled and tagged, but only when the item has a staticPage.
    return AnnotatedString.Builder().apply {
        append(stringResource(id = item.mainTextResId))
        var startLinkIndex: Int
        var endLinkIndex: Int
        startLinkIndex = 0
        // With no urlTextResId the link range defaults to the whole main text. For example, a main
        // text of 5 characters gives the range 0 to 5, so the entire title becomes the link.
        endLinkIndex = this.length
        if (item.urlTextResId != null) {
            val asterisk = stringResource(id = item.urlTextResId).trim()
            append(" ")
            // The range starts after the added space and covers only the trimmed link text. For a
            // main text of 8 characters and a link text of "terms", the space sits at index 8 and
            // the range runs from 9 to 14.
            startLinkIndex = length
            append(asterisk)
            endLinkIndex = length
        }
        // Without a staticPage nothing is styled or tagged. Even when link text is shown it looks
        // plain, and taps on it find no annotation.
        if (item.staticPage != null) {
            this.addStyle(
                SpanStyle(
                    color = MaterialTheme.extraColors.primaryColor,
                    textDecoration = TextDecoration.Underline
                ),
                start = startLinkIndex,
                end = endLinkIndex
            )
            // This tag range is exactly what AuthCheckboxRow searches at the tap offset, so it
            // must cover the same span as the underline style above.
            this.addStringAnnotation(
                tag = STATIC_PAGE_TAG,
                annotation = STATIC_PAGE_TAG,
                start = startLinkIndex,
                end = endLinkIndex
            )
        }
    }.toAnnotatedString()
}

/**
 * The preview wraps an empty AppTheme, so it renders none of this screen's content.
 */
@Composable
@Preview
private fun AuthorizationPhoneNumberView_Preview() {
    AppTheme {
    }
}
