package ru.zalririx.stubs.backend

import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object Geo {
    /** Great-circle distance in kilometres. */
    fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(a))
    }

    /** Ray casting over a ring of [lat, lon] points. */
    fun inPolygon(lat: Double, lon: Double, ring: List<DoubleArray>): Boolean {
        var inside = false
        var j = ring.size - 1
        for (i in ring.indices) {
            val (yi, xi) = ring[i][0] to ring[i][1]
            val (yj, xj) = ring[j][0] to ring[j][1]
            if ((yi > lat) != (yj > lat) && lon < (xj - xi) * (lat - yi) / (yj - yi) + xi) inside = !inside
            j = i
        }
        return inside
    }
}

object Hours {
    val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    private val SHORT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

    fun parse(text: String?): LocalDateTime? = text?.trim()?.takeIf { it.isNotEmpty() }?.let {
        runCatching { LocalDateTime.parse(it, DATE_TIME) }.getOrNull() ?: runCatching { LocalDateTime.parse(it, SHORT) }.getOrNull()
    }

    fun format(time: LocalDateTime): String = time.format(DATE_TIME)

    private fun time(text: String): LocalTime = LocalTime.parse(if (text.length == 5) text else text.take(5))

    /** Whether [at] falls in the daily interval from..to; equal ends mean round the clock, a later start runs past midnight. */
    fun isOpen(from: String?, to: String?, at: LocalDateTime): Boolean {
        if (from.isNullOrEmpty() || to.isNullOrEmpty()) return false
        val f = time(from)
        val t = time(to)
        val now = at.toLocalTime()
        return when {
            f == t -> true
            f < t -> now >= f && now < t
            else -> now >= f || now < t
        }
    }

    /** The next moment the interval from..to opens after [at]. */
    fun nextOpening(from: String, at: LocalDateTime): LocalDateTime {
        val today = LocalDateTime.of(at.toLocalDate(), time(from))
        return if (today.isAfter(at)) today else LocalDateTime.of(at.toLocalDate().plusDays(1), time(from))
    }
}
