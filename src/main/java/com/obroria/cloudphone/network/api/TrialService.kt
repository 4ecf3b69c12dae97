package com.obroria.cloudphone.network.api

/**
 * 试用
 */
interface TrialService
