package com.briterio

import java.io.Closeable
import java.io.File
import java.nio.file.Files

/**
 * The API stand-in of stubs/api, run on a free port over a copy of a data folder that a test may
 * change between two syncs.
 */
class ApiStandIn(source: File = File("stubs/api/data")) : Closeable {
    /**
     * Tests edit this copy, so the files under source stay as they are.
     */
    val data: File = Files.createTempDirectory("api-data").toFile().also { source.copyRecursively(it) }
    /**
     * Port 0 lets the server pick a free port, which it reports on its first line.
     */
    private val process = ProcessBuilder("java", "stubs/api/ApiServer.java", "0", data.path).redirectErrorStream(true).start()
    /**
     * Blocks until that first line arrives. Null means the process ended before printing it.
     */
    val url: String = process.inputStream.bufferedReader().readLine()?.substringAfter("listening on ")?.trim()
        ?: error("the API stand-in did not start")

    fun file(name: String) = File(data, "festivals/briterio-fest/editions/$name")

    override fun close() {
        process.destroy()
        // Waits for the process to exit before deleting the folder it serves.
        process.waitFor()
        data.deleteRecursively()
    }
}
