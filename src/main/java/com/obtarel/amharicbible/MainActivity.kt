package com.obtarel.amharicbible

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController

/** The start: hosts the navigation graph; the options menu opens each top-level screen. */
class MainActivity : AppCompatActivity(R.layout.activity_main) {

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    /**
     * Menu item ids double as destination ids in the navigation graph.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val navController = findNavController(R.id.nav_host)
        // Items of a screen's own menu are left to that screen.
        if (navController.graph.findNode(item.itemId) == null) return super.onOptionsItemSelected(item)
        navController.navigate(item.itemId)
        return true
    }
}
