package ru.zalririx.sushiwok

import java.net.URI
import ru.zalririx.stubs.backend.Backend

/**
 * Starts the stand-in backend (stubs/backend) once per JVM, on this machine, at the port of the
 * sushiwok.apiUrl setting that app/pom.xml gives the test run (and scripts/start.sh the start).
 */
object StandInBackend {
    private const val STARTED = "sushiwok.standInBackend.started"

    /** The backend this sandbox started, for tests that check what it holds. */
    lateinit var backend: Backend
        private set

    fun start() {
        // A system property, not a field: Robolectric loads this class anew in each sandbox.
        if (System.getProperty(STARTED) != null) return
        backend = Backend(Backend.load())
        Backend.start(backend, URI(System.getProperty("sushiwok.apiUrl")).port)
        System.setProperty(STARTED, "true")
    }
}
