package com.velvotor.androidai.main

import androidx.lifecycle.LiveData
import com.velvotor.androidai.http.models.NavigationTabData

/** Whether [MainActivity] shows the bottom tabs, and which. */
sealed class TabsState {
    /**
     * Carries the LiveData rather than the list, so observers watch it for the tabs.
     */
    class Show(val tabs: LiveData<List<NavigationTabData>>) : TabsState()
    data object Hide : TabsState()
}
