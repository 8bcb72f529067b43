/*
 * Holds one of three cases for a screen's content and gives typed checks and accessors over them.
 */
package ru.zalririx.sushiwok.ui.core

/**
 * State of a screen's content: loading, or a success value, or a failure value.
 */
sealed class UiState<out S, out F> {

    data object Loading : UiState<Nothing, Nothing>()

    data class Success<out S>(val value: S) : UiState<S, Nothing>()

    data class Failure<out F>(val value: F) : UiState<Nothing, F>()

    fun isLoading(): Boolean = this is Loading

    fun isSuccess(): Boolean = this is Success

    fun isFailure(): Boolean = this is Failure

    /**
     * Gives null for Loading and for Failure, and also for a Success holding null.
     */
    fun getOrNull(): S? = (this as? Success)?.value

    fun getFailureOrNull(): F? = (this as? Failure)?.value

    companion object {
        /**
         * These return the base type, so S and F stay as the caller names them instead of Nothing.
         */
        fun <S, F> loading(): UiState<S, F> = Loading

        fun <S, F> success(value: S): UiState<S, F> = Success(value)

        fun <S, F> failure(value: F): UiState<S, F> = Failure(value)
    }
}
