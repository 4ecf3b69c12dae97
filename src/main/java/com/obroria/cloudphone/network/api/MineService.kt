package com.obroria.cloudphone.network.api

/**
 * 我的 (个人中心)
 */
interface MineService
