/*
 * Keeps in-app purchase receipts in two private SharedPreferences files, each mapping a purchase
 * token to its SKU: one for receipts still waiting and one for validated ones. markPending writes
 * to the waiting set, and markValidated moves a pair from the waiting set to the validated set.
 * Each log call appends one encrypted line to a file under filesDir, and observeTokens reads that
 * file back decrypted. On construction, entries from a JSON file under filesDir are merged into
 * the waiting set and that file is deleted.
 */
package com.dravalin.share.iab.purchase

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.dravalin.share.api.analytics.Tracker
import com.dravalin.share.api.rx.applySchedulers
import com.dravalin.share.api.rx.unwrapComposite
import com.dravalin.share.crypto.StringCipher
import io.reactivex.Single
import io.reactivex.processors.PublishProcessor
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("ApplySharedPref")
class PendingReceiptStore(
    private val ctx: Context,
    private val tracker: Tracker,
    private val logEncryptor: StringCipher
) : PurchaseStorage {
    /**
     * Opened lazily on first access; init reaches it only when the JSON file yields entries.
     */
    private val waitingPrefs: SharedPreferences by lazy {
        ctx.getSharedPreferences(
            "waiting_receipts_prefs",
            Context.MODE_PRIVATE
        )
    }
    private val validatedPrefs: SharedPreferences by lazy {
        ctx.getSharedPreferences(
            "validated_receipts_prefs",
            Context.MODE_PRIVATE
        )
    }
    private val logSubject = PublishProcessor.create<String>()
    private val key = "receipts_internal_sec"

    /**
     * Creates the logs/purchases directories and an empty file when absent, and returns the same
     * path on every call, so log, observeTokens and the logSubject writer share one file.
     */
    private fun createLogFile(): File {
        val logFile = File("${ctx.filesDir.path}/logs/purchases/log")
        logFile.parentFile.mkdirs()
        if (!logFile.exists()) logFile.createNewFile()
        return logFile
    }

    override fun log(sku: String, token: String, skuInfo: Any?, th: Throwable?) {
        // Entries are appended to the log file encrypted.
        FileWriter(createLogFile(), true).buffered().use { out ->
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS z").format(Date())
            val skuInfoString = skuInfo?.toString() ?: ""
            // A composite error is unwrapped first; with no throwable, or a null unwrap result,
            // this field is empty.
            val thString = th?.let { it.unwrapComposite()?.toString() }.orEmpty()

            val logEntry = "$date | $sku | $token | $skuInfoString | $thString |"

            // Each entry is encrypted on its own line with the fixed key, so observeTokens can
            // decrypt line by line.
            out.write(logEncryptor.encrypt(logEntry, key))
            out.newLine()
        }
    }

    override fun markPending(sku: String, token: String) {
        putReceipt(waitingPrefs, sku, token)
    }

    override fun markValidated(sku: String, token: String) {
        // The validated entry is committed before the waiting one is removed, so a crash between
        // the two commits leaves the receipt in both sets rather than in neither.
        putReceipt(validatedPrefs, sku, token)
        removeReceipt(waitingPrefs, sku, token)
    }

    // True while receipts wait, despite the name: stopIfEmpty then schedules the retry.
    override fun isEmpty(): Boolean = waitingPrefs.all.isNotEmpty()

    override fun isValidated(sku: String, token: String): Boolean {
        // An unknown token gives null, so the result is false; a token stored under another SKU is
        // also false.
        return validatedPrefs.getString(token, null) == sku
    }

    // Receipts are stored as token -> sku; pairs are returned as (sku, token).
    override fun getItems(): List<Pair<String, String>> =
        waitingPrefs.all.map { it.value as String to it.key }

    /**
     * Emits the whole decrypted log as one string, with a newline after each line; a new, empty
     * file gives an empty string.
     */
    override fun observeTokens(): Single<String> = Single.fromCallable {
        createLogFile()
            .bufferedReader()
            .useLines { lines ->
                val sb = StringBuilder()
                lines
                    .map { logEncryptor.decrypt(it, key) }
                    .forEach { sb.append(it).append("\n") }
                return@useLines sb.toString()
            }
    }

    private fun putReceipt(preferences: SharedPreferences, sku: String, token: String) {
        preferences.edit().putString(token, sku).commit()
    }

    private fun removeReceipt(preferences: SharedPreferences, sku: String, token: String) {
        preferences.edit().remove(token).commit()
    }

    /**
     * All pairs go into one editor and a single synchronous commit; keys already present are
     * overwritten.
     */
    private fun putAll(preferences: SharedPreferences, map: Map<String, String>) {
        val editor = preferences.edit()
        map.forEach { (key, value) -> editor.putString(key, value) }
        editor.commit()
    }

    /**
     * Each top-level key and its string value are copied unchanged; any read or parse failure goes
     * to the tracker and yields an empty map, so construction still succeeds.
     */
    private fun readLegacyReceipts(): Map<String, String> = try {
        val legacy = File(ctx.filesDir.path + "/receipts")
        if (!legacy.exists()) emptyMap()
        else {
            val receipts = FileInputStream(legacy).use { InputStreamReader(it).readText() }
            val receiptMap = mutableMapOf<String, String>()
            val receiptsJson = JSONObject(receipts)

            receiptsJson.keys().forEach { sku ->
                receiptMap[sku] = receiptsJson.getString(sku)
            }

            receiptMap
        }
    } catch (e: Throwable) {
        tracker.trackError(e)
        mapOf()
    }

    private fun deleteLegacyReceipts() {
        try {
            val legacy = File(ctx.filesDir.path + "/receipts")

            // Reached only after putAll has committed; a deletion error goes to the tracker and is
            // not thrown.
            if (legacy.exists()) legacy.delete()
        } catch (e: Throwable) {
            tracker.trackError(e)
        }
    }

    companion object {}

    init {
        // Move receipts from the legacy file into the waiting preferences.
        val receipts = readLegacyReceipts()

        // A missing, empty or unreadable file leaves both preference sets untouched.
        if (receipts.isNotEmpty()) {
            putAll(waitingPrefs, receipts)
            deleteLegacyReceipts()
        }

        // Strings emitted to logSubject are written as given, unencrypted, to the log file on the
        // schedulers from applySchedulers. In RxJava 2, more than 1000 pending items end the
        // stream with an error, which goes to the tracker.
        logSubject
            .onBackpressureBuffer(1000)
            .applySchedulers()
            .subscribe(
                {
                    FileWriter(createLogFile(), true).buffered().use { out ->
                        out.write(it)
                        out.newLine()
                    }
                },
                { tracker.trackError(it) }
            )
    }
}
