package com.lantatro.convter.datalayers.model;

/**
 * The consent server's answer to a posted choice. The app reads nothing from it; it only needs
 * the choice to reach the server.
 */
public class ConsentResponse {
}
