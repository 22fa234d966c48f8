/*
 * Builds a client aimed at the endpoint named on the command line, then runs each of the eight
 * operations once and prints one line per result. The id returned by createDeployment feeds
 * getDeployment, listDeploymentEvents and deleteDeployment. The ARN from getDeployment feeds
 * listTagsForResource. So creation must run first and deletion last.
 */
import aws.sdk.kotlin.services.launchwizard.LaunchWizardClient
import aws.sdk.kotlin.services.launchwizard.model.*
import aws.smithy.kotlin.runtime.identity.Credentials
import kotlinx.coroutines.runBlocking

/** Runs the eight operations against the endpoint given as the first argument, such as the service stand-in. */
fun main(args: Array<String>) = runBlocking {
    val client = LaunchWizardClient {
        region = "us-east-1"
        // With no argument, args[0] throws before any request is sent.
        endpointUrl = args[0]
        credentialsProvider = Credentials("AKIDLAUNCHWIZARDTEST", "launchwizard-test-secret")
    }
    val id = client.createDeployment(
        CreateDeploymentRequest {
            workloadName = "SAP"
            deploymentPatternName = "SapHanaSingle"
            name = "example"
            specifications = mapOf("KeyPairName" to "example-key")
            tags = mapOf("team" to "example")
        },
    ).deploymentId
    println("createDeployment: $id")
    // The !! stops the run with a NullPointerException if the response carries no deployment, so
    // later lines can use it without null checks.
    val deployment = client.getDeployment(GetDeploymentRequest { deploymentId = id }).deployment!!
    println("getDeployment: ${deployment.name} ${deployment.status?.value} ${deployment.specifications} ${deployment.deploymentArn}")
    // orEmpty turns a missing list into an empty one, so the loop runs zero times instead of
    // failing.
    for (summary in client.listDeployments(ListDeploymentsRequest {}).deployments.orEmpty()) {
        println("listDeployments: ${summary.id} ${summary.name} ${summary.status?.value}")
    }
    for (event in client.listDeploymentEvents(ListDeploymentEventsRequest { deploymentId = id }).deploymentEvents.orEmpty()) {
        println("listDeploymentEvents: ${event.name} ${event.status?.value} ${event.timestamp}")
    }
    // Uses the ARN read back from getDeployment, so it may be null if the service left it out.
    println("listTagsForResource: ${client.listTagsForResource(ListTagsForResourceRequest { resourceArn = deployment.deploymentArn }).tags}")
    val workload = client.getWorkload(GetWorkloadRequest { workloadName = "SAP" }).workload!!
    println("getWorkload: ${workload.displayName} ${workload.status?.value}, ${workload.accountConstraints?.size} account constraints")
    val version = client.getDeploymentPatternVersion(
        GetDeploymentPatternVersionRequest {
            workloadName = "SAP"
            deploymentPatternName = "SapHanaSingle"
            deploymentPatternVersionName = "1.0.0"
        },
    ).deploymentPatternVersion!!
    println("getDeploymentPatternVersion: ${version.deploymentPatternName} ${version.deploymentPatternVersionName}")
    // Runs last because every earlier call that takes id needs the deployment to still exist.
    val deleted = client.deleteDeployment(DeleteDeploymentRequest { deploymentId = id })
    println("deleteDeployment: ${deleted.status?.value} (${deleted.statusReason})")
}
