/*
 * Builds a debug screen in code, without a layout. It shows one button per table listed in
 * sqlite_master, and below them a selectable monospace text that a tap fills with that table's
 * rows. Every query opens the readable database of SWDatabase's helper and closes its cursor
 * through use.
 */
package ru.zalririx.sushiwok.ui.activities

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ru.zalririx.sushiwok.db.SWDatabase

/**
 * Debug viewer of the app database: a button per table; a tap lists that table's rows (at most
 * ROW_LIMIT of them), one line per row.
 */
class DBViewerActivity : AppCompatActivity() {

    private lateinit var rowsView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        rowsView = TextView(this).apply {
            typeface = Typeface.MONOSPACE
            setTextIsSelectable(true)
        }
        tableNames().forEach { table ->
            content.addView(Button(this).apply {
                text = table
                isAllCaps = false
                setOnClickListener { showRows(table) }
            })
        }
        // The horizontal scroll lets long rows run past the screen width instead of wrapping,
        // inside the vertical scroll of the whole screen.
        content.addView(HorizontalScrollView(this).apply { addView(rowsView) })
        setContentView(ScrollView(this).apply { addView(content) })
    }

    private fun tableNames(): List<String> {
        val names = mutableListOf<String>()
        // Binding the word table to the placeholder leaves out views and indexes, while internal
        // tables such as sqlite_sequence are still listed.
        database().query("SELECT name FROM sqlite_master WHERE type = ? ORDER BY name", arrayOf("table")).use { cursor ->
            while (cursor.moveToNext()) names.add(cursor.getString(0))
        }
        return names
    }

    private fun showRows(table: String) {
        val text = StringBuilder()
        // A table name is an identifier, not a value, so it is quoted rather than bound.
        val quoted = "\"" + table.replace("\"", "\"\"") + "\""
        database().query("SELECT * FROM $quoted LIMIT $ROW_LIMIT").use { cursor ->
            text.append(table).append(" (").append(cursor.count).append(")\n")
            text.append(cursor.columnNames.joinToString(" | ")).append('\n')
            while (cursor.moveToNext()) {
                val row = (0 until cursor.columnCount).map { column ->
                    if (cursor.getType(column) == android.database.Cursor.FIELD_TYPE_BLOB) "<blob>"
                    else cursor.getString(column) ?: "null"
                }
                text.append(row.joinToString(" | ")).append('\n')
            }
        }
        rowsView.text = text
    }

    private fun database() = SWDatabase.instance(this).openHelper.readableDatabase

    companion object {
        private const val ROW_LIMIT = 200

        fun newInstance(context: Context) {
            context.startActivity(Intent(context, DBViewerActivity::class.java))
        }
    }
}
