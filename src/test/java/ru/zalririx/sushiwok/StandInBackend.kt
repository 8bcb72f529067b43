package ru.zalririx.sushiwok

import java.net.URI
import java.time.LocalDateTime
import ru.zalririx.stubs.backend.Backend

/**
 * Starts the stand-in backend (stubs/backend) once per JVM, on this machine, at the port of the
 * sushiwok.apiUrl setting that app/pom.xml gives the test run (and scripts/start.sh the start).
 */
object StandInBackend {
    private const val STARTED = "sushiwok.standInBackend.started"

    /** The backend of this JVM's test, for what a test reads off it (an issued SMS code, a stored user). */
    lateinit var backend: Backend

    /** The backend's clock; a test whose answers hang on the hour of the day sets it before the app starts. */
    var clock: () -> LocalDateTime = LocalDateTime::now

    fun start() {
        // A system property, not a field: Robolectric loads this class anew in each sandbox.
        if (System.getProperty(STARTED) != null) return
        backend = Backend(Backend.load(), clock)
        Backend.start(backend, URI(System.getProperty("sushiwok.apiUrl")).port)
        System.setProperty(STARTED, "true")
    }
}
