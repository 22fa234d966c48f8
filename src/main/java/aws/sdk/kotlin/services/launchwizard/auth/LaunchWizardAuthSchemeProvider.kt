package aws.sdk.kotlin.services.launchwizard.auth

import aws.smithy.kotlin.runtime.auth.AuthSchemeProvider

/**
 * An auth scheme resolver that determines the [AuthScheme]s to use for an operation of [AwsLaunchWizard].
 */
public interface LaunchWizardAuthSchemeProvider : AuthSchemeProvider<LaunchWizardAuthSchemeParameters>
