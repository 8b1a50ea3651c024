/*
 * Decrypts the mnemonic of the first wallet the provider emits and publishes its words, numbered
 * from one, through a state flow that stays empty until getBackupPhrase has been awaited.
 */
package com.opera.cryptobrowser.settings.backupPhrase

import androidx.lifecycle.ViewModel
import cg.WalletProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import ng.Encryptor
import oj.SharedTheme

class BackupPhraseViewModel(
    val sharedTheme: SharedTheme,
    private val walletProvider: WalletProvider,
    private val encryptor: Encryptor,
) : ViewModel() {

    data class OrderedWord(val order: Int, val word: String)

    private val mutableWords = MutableStateFlow<List<OrderedWord>>(emptyList())
    val words: StateFlow<List<OrderedWord>> = mutableWords.asStateFlow()

    suspend fun getBackupPhrase() {
        /**
         * With no wallet, the published list keeps its current value.
         */
        val wallet = walletProvider.wallet.first() ?: return
        val phrase = encryptor.decrypt(wallet.mnemonic.encryptedData)
        /**
         * Splitting on single spaces and counting from 1 turns "alpha beta" into (1, alpha), (2,
         * beta).
         */
        mutableWords.value = phrase.decodeToString().split(" ").mapIndexed { index, s ->
            OrderedWord(index + 1, s)
        }
    }

    fun getColorValue(id: Int) = w1.c0_2.b(sharedTheme.getColor(id))
}
