/*
 * Installs a SecurityManager that allows every permission but turns exit into a thrown Exit
 * carrying its status. The previous manager is restored in finally, even when block throws.
 */
package com.gardevex.wallpaperpro.ui

import java.security.Permission

/** Turns System.exit during block into an Exit exception, so a test can see the app end itself. */
@Suppress("DEPRECATION")
object ExitTrap {
    class Exit(val status: Int) : SecurityException("exit $status")

    fun run(block: () -> Unit) {
        val before = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw Exit(status)
        })
        try {
            block()
        } finally {
            System.setSecurityManager(before)
        }
    }
}
