/*
 * Marks mockResponse as loading through AnalyticsLogger. It then collects the sectional info flow
 * for sectionId into MockViewModelObserver built with 1, suspending until the flow ends.
 */
package app.mocktest

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.mock.MockViewModel

suspend fun MockViewModel.SectionalInfoLoader(sectionId: String) {
        AnalyticsLogger.setLoading(null, 1, null, mockResponse)
        dataRepository.callMockSectionalInfo(sectionId).collect(MockViewModelObserver(this, 1))

    }
